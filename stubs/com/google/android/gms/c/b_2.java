// Stand-in for the Play services task's complete listener, which can't be had here.
package com.google.android.gms.c;

public interface b_2 {
    void a(Task task);
}
