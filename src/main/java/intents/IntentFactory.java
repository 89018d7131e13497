package intents;

import android.content.Intent;

/**
 * Builds the intents the app hands to other apps.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    /**
     * An email to the given address; only the recipient is filled in, the subject and body are
     * left to the user.
     */
    public static Intent createEmailIntent(String address) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        return intent;
    }
}
