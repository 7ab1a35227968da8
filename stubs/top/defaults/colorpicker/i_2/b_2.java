// Stand-in for the colour picker library's observer (not served here): told the colour the user picks.
package top.defaults.colorpicker.i_2;

public interface b_2 {
    void a(int color);

    void a(int color, boolean fromUser);
}
