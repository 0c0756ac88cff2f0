/*
 * Answers a preference click by starting an external activity from the hosting fragment. The kind
 * code fixed at construction chooses the action. Kinds 0, 1 and 2 open a web page whose address
 * comes from a string resource. Every other kind builds a bug-report email whose recipient,
 * subject and body come from resources. Each resource read goes through the fragment's current
 * context; when that context or its resources are null, the read is skipped and the value stays
 * null.
 */
package app.prefs.actions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.listeners.PreferenceClickListener;

import com.devrinth.launchpad.R;

import java.util.Arrays;

public final class PreferenceClickAction implements PreferenceClickListener {
    public final SettingsFragment fragment;
    /**
     * Fixed per instance, so one listener object always performs the same action.
     */
    public final int kind;

    public PreferenceClickAction(SettingsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onPreferenceClick(Preference preference) {
        Resources resources;
        Resources resources2;
        Resources resources3;
        Resources resources4;
        Resources resources5;
        String string;
        String subject;
        int i = this.kind;
        Fragment host = this.fragment;
        // Cases 0 to 2 differ only in which URL resource they read; the default case covers every
        // other kind.
        switch (i) {
            case 0:
                Context faqContext = host.getContext();
                String faqUrl = (faqContext == null || (resources = faqContext.getResources()) == null) ? null : resources.getString(R.string.faq_url);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(faqUrl));
                intent.addFlags(268435456);
                host.startActivity(intent);
                return;
            case 1:
                Context privacyContext = host.getContext();
                String privacyUrl = (privacyContext == null || (resources2 = privacyContext.getResources()) == null) ? null : resources2.getString(R.string.privacy_url);
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(privacyUrl));
                intent2.addFlags(268435456);
                host.startActivity(intent2);
                return;
            case 2:
                Context termsContext = host.getContext();
                String termsUrl = (termsContext == null || (resources3 = termsContext.getResources()) == null) ? null : resources3.getString(R.string.tos_url);
                Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(termsUrl));
                intent3.addFlags(268435456);
                host.startActivity(intent3);
                return;
            default:
                // The SENDTO intent with a bare mailto: URI becomes the selector near the end, so
                // resolution goes through it and the send intent with its extras is matched to
                // mail-handling apps.
                Intent mailSelector = new Intent("android.intent.action.SENDTO");
                mailSelector.setData(Uri.parse("mailto:"));
                Intent mailIntent = new Intent("android.intent.action.SEND");
                Context emailContext = host.getContext();
                String email = (emailContext == null || (resources5 = emailContext.getResources()) == null) ? null : resources5.getString(R.string.email_development);
                // The recipient extra is given as a one-element string array.
                mailIntent.putExtra("android.intent.extra.EMAIL", new String[]{email});
                Context subjectContext = host.getContext();
                if (subjectContext == null || (resources4 = subjectContext.getResources()) == null || (subject = resources4.getString(R.string.bug_subject)) == null) {
                    subject = null;
                }
                mailIntent.putExtra("android.intent.extra.SUBJECT", subject);
                Context textContext = host.getContext();
                String text = null;
                if (textContext != null) {
                    Resources resources6 = textContext.getResources();
                    if (resources6 != null && (string = resources6.getString(R.string.bug_text)) != null) {
                        // The template is formatted with the single argument "1.3.0", which fills
                        // its first format specifier; copyOf with length 1 only copies that
                        // one-element array.
                        text = String.format(string, Arrays.copyOf(new Object[]{"1.3.0"}, 1));
                    }
                }
                mailIntent.putExtra("android.intent.extra.TEXT", text);
                mailIntent.setSelector(mailSelector);
                Context managerContext = host.getContext();
                PackageManager packageManager = null;
                if (managerContext != null) {
                    packageManager = managerContext.getPackageManager();
                }
                // The email is started only when some activity resolves the intent, so with no
                // match the click does nothing.
                if (mailIntent.resolveActivity(packageManager) != null) {
                    host.startActivity(mailIntent);
                }
                return;
        }
    }
}
