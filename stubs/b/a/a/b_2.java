// Stand-in for a consent dialog library, which can't be had here: the consent dialog, with the
// icon, title, rows, label and policy address; a row click goes to the builder's listener.
package b.a.a;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public final class b_2 extends Dialog {

    b_2(d_2 builder) {
        super(builder.context);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView icon = new ImageView(builder.context);
        icon.setImageDrawable(builder.icon);
        layout.addView(icon);
        addText(layout, builder.title);
        ListView rows = new ListView(builder.context);
        rows.setId(android.R.id.list);
        rows.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_1, builder.rows));
        rows.setOnItemClickListener(builder.listener);
        layout.addView(rows);
        addText(layout, builder.label);
        addText(layout, builder.policyAddress);
        setContentView(layout);
    }

    private static void addText(LinearLayout layout, String text) {
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        layout.addView(view);
    }
}
