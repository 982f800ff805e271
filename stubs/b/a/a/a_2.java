// Stand-in for a consent dialog library, which can't be had here: one row of the dialog, a title
// and an address.
package b.a.a;

public final class a_2 {
    final String title;
    final String address;

    public a_2(String title, String address) {
        this.title = title;
        this.address = address;
    }

    /**
     * The row's text in the dialog's list: the title, over the address when there is one.
     */
    @Override
    public String toString() {
        return address.isEmpty() ? title : title + "\n" + address;
    }
}
