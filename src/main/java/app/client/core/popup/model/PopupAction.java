/*
 * Pairs each popup action with the lowercase string kept in its value field.
 */
package app.client.core.popup.model;

public enum PopupAction {
    APPEAR("appear"),
    SWITCH("switch"),
    CLOSE("close");

    public final String value;

    PopupAction(String value) {
        this.value = value;
    }
}
