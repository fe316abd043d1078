// Stand-in for Google's consent SDK (not served here): an error of the consent step or a form.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
