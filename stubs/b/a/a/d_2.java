// Stand-in for a consent dialog library, which can't be had here: the builder of the consent
// dialog b_2, with its rows, row click listener, icon, title, label and policy address.
package b.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.AdapterView;

import java.util.List;

public final class d_2 {
    final Context context;
    final List<a_2> rows;
    AdapterView.OnItemClickListener listener;
    Drawable icon;
    String title;
    String label;
    String policyAddress;

    public d_2(Context context, List<a_2> rows) {
        this.context = context;
        this.rows = rows;
    }

    public d_2 a(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public d_2 a(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public d_2 b(String title) {
        this.title = title;
        return this;
    }

    public d_2 c(String policyAddress) {
        this.policyAddress = policyAddress;
        return this;
    }

    /**
     * a() and b() are options of the library that this stand-in has no use for.
     */
    public d_2 a() {
        return this;
    }

    public d_2 b() {
        return this;
    }

    public d_2 a(String label) {
        this.label = label;
        return this;
    }

    public b_2 c() {
        return new b_2(this);
    }
}
