// Stand-in for the colour picker library's observer (not served here): told the colour the user picks.
package top.defaults.colorpicker;

public interface ColorPickerObserver {
    void onColorPicked(int color);

    void onColor(int color, boolean fromUser);
}
