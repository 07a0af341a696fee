/*
 * Three callbacks without arguments that the dialog's owner implements to react to each button.
 */
package unnamed;

/**
 * The buttons of a two-choice dialog (NormalDialog, VipOrAdBottomDialog): positive (confirm / VIP),
 * negative (cancel / ad) and the close icons.
 */
public interface DialogButtonListener {

    void onPositive();

    void onNegative();

    void onClose();
}
