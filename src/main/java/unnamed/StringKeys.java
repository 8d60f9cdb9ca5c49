package unnamed;

import com.norrivan.app.R;

/**
 * The app's string resource ids under the names the screens and ViewModels use; each is the
 * R.string id of that text (keys that name the same text point at the one resource).
 */
public final class StringKeys {
    public static final int CAST_LABEL = R.string.cast_label;
    public static final int DIRECTOR_LABEL = R.string.director_label;
    public static final int EMPTY_DOWNLOADS = R.string.empty_downloads;
    public static final int J = R.string.J;
    public static final int MORE_LIKE_THIS = R.string.more_like_this;
    public static final int PLAY = R.string.play;
    public static final int PLOT = R.string.plot;
    public static final int R0 = R.string.R0;
    public static final int RESUME = R.string.resume;
    public static final int SCREEN_TITLE = R.string.screen_title;
    public static final int STATUS_COMPLETED = R.string.status_completed;
    public static final int STATUS_IN_PROGRESS = R.string.status_in_progress;
    public static final int UNKNOWN = R.string.unknown;
    public static final int Z1 = R.string.Z1;
    public static final int a1 = R.string.a1;
    public static final int a2 = R.string.a2;
    public static final int b2 = R.string.b2;
    public static final int d0 = R.string.d0;
    public static final int d2 = R.string.d2;
    public static final int y2 = R.string.y2;
    public static final int aboutTitle = R.string.about_title;
    public static final int action = R.string.action;
    public static final int actionLabel = R.string.action_label;
    public static final int appNameLabel = R.string.app_name_label;
    public static final int developerLabel = R.string.developer_label;
    public static final int dialogConfirm = R.string.dialog_confirm;
    public static final int dialogText = R.string.dialog_text;
    public static final int dialogTitle = R.string.dialog_title;
    public static final int favorites = R.string.favorites;
    public static final int footer = R.string.footer;
    public static final int header = R.string.header;
    public static final int iconDescription = R.string.icon_description;
    public static final int item = R.string.item;
    public static final int keepWatching = R.string.recently_watched;
    public static final int liveBadge = R.string.live_badge;
    public static final int login_failed = R.string.login_failed;
    public static final int medium = R.string.medium;
    public static final int primaryLabel = R.string.primary_label;
    public static final int recentlyAdded = R.string.recently_added;
    public static final int secondDialogConfirm = R.string.second_dialog_confirm;
    public static final int secondDialogNote = R.string.second_dialog_note;
    public static final int secondDialogText = R.string.second_dialog_text;
    public static final int secondDialogTitle = R.string.second_dialog_title;
    public static final int secondaryAction = R.string.secondary_action;
    public static final int secondaryLabel = R.string.secondary_label;
    public static final int sectionLabel = R.string.section_label;
    public static final int status = R.string.status;
    public static final int subtitle = R.string.subtitle;
    public static final int title = R.string.title;
    public static final int versionLabel = R.string.version_label;

    private StringKeys() {
    }
}
