/*
 * Holds the app's user settings in the private SharedPreferences file "app_prefs" and exposes each
 * one as a StateFlow. The constructor seeds each flow from the stored value or a default. Each
 * setter writes its key through an editor and then sets the matching MutableStateFlow, so
 * collectors only see values already handed to storage. Most setters use apply(), but the standby
 * and lite-mode setters use commit(). A language change also pushes the locale to
 * AppCompatDelegate, and lite mode is forwarded to LiteModeController. Sync and update-check
 * timestamps and the per-type genre caches are read and written directly on prefs, with no flow.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.norrivan.app.player.PlayerSubtitleStyle;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Each preference is kept in a MutableStateFlow, which is stored twice: as the writable
 * field and as the read-only StateFlow. Setters persist first, then publish the new value.
 */
public final class AppPreferences {
    public final StateFlow<Boolean> byedpiEnabled;
    public final MutableStateFlow<Boolean> byedpiEnabledState;
    public final Context context;
    public final SharedPreferences prefs;
    public final StateFlow<Boolean> zapAutoRevert;
    public final MutableStateFlow<Boolean> zapAutoRevertState;
    public final StateFlow<Boolean> autoPlayNextEpisode;
    public final MutableStateFlow<Boolean> autoPlayNextEpisodeState;
    public final StateFlow<String> downloadTreeUri;
    public final MutableStateFlow<String> downloadTreeUriState;
    public final StateFlow<String> language;
    public final MutableStateFlow<String> languageState;
    public final StateFlow<String> decoderMode;
    public final MutableStateFlow<String> decoderModeState;
    public final StateFlow<Integer> liveBufferSize;
    public final MutableStateFlow<Integer> liveBufferSizeState;
    public final StateFlow<Boolean> preventStandby;
    public final MutableStateFlow<Boolean> preventStandbyState;
    public final StateFlow<PlayerSubtitleStyle> subtitleStyle;
    public final MutableStateFlow<PlayerSubtitleStyle> subtitleStyleState;
    public final StateFlow<Boolean> liteMode;
    public final MutableStateFlow<Boolean> liteModeState;
    public final StateFlow<String> playerEngineMode;
    public final MutableStateFlow<String> playerEngineModeState;

    public AppPreferences(@ApplicationContext Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE. prefs must be assigned before the flows are built,
        // because getAppLanguage and loadSubtitleStyle below read this.prefs rather than the local
        // variable.
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_prefs", 0);
        this.prefs = sharedPreferences;
        MutableStateFlow<String> languageFlow = StateFlowKt.MutableStateFlow(getAppLanguage());
        this.languageState = languageFlow;
        this.language = languageFlow;
        MutableStateFlow<String> downloadTreeUriFlow = StateFlowKt.MutableStateFlow(sharedPreferences.getString("download_tree_uri", null));
        this.downloadTreeUriState = downloadTreeUriFlow;
        this.downloadTreeUri = downloadTreeUriFlow;
        // When byedpi_user_enabled is absent, the value falls back to secure_connection_enabled
        // and then to false. setByedpiUserEnabled writes both keys, so after any call either key
        // gives the same answer.
        MutableStateFlow<Boolean> byedpiEnabledFlow = StateFlowKt.MutableStateFlow(sharedPreferences.getBoolean("byedpi_user_enabled", sharedPreferences.getBoolean("secure_connection_enabled", false)));
        this.byedpiEnabledState = byedpiEnabledFlow;
        this.byedpiEnabled = byedpiEnabledFlow;
        MutableStateFlow<Boolean> autoPlayNextEpisodeFlow = StateFlowKt.MutableStateFlow(sharedPreferences.getBoolean("auto_play_next_episode", true));
        this.autoPlayNextEpisodeState = autoPlayNextEpisodeFlow;
        this.autoPlayNextEpisode = autoPlayNextEpisodeFlow;
        MutableStateFlow<Boolean> zapAutoRevertFlow = StateFlowKt.MutableStateFlow(sharedPreferences.getBoolean("zap_auto_revert", false));
        this.zapAutoRevertState = zapAutoRevertFlow;
        this.zapAutoRevert = zapAutoRevertFlow;
        MutableStateFlow<Boolean> preventStandbyFlow = StateFlowKt.MutableStateFlow(sharedPreferences.getBoolean("prevent_standby", true));
        this.preventStandbyState = preventStandbyFlow;
        this.preventStandby = preventStandbyFlow;
        // Defaults to 0 when nothing is stored; no range is checked here or in the setter.
        MutableStateFlow<Integer> liveBufferSizeFlow = StateFlowKt.MutableStateFlow(sharedPreferences.getInt("live_buffer_size", 0));
        this.liveBufferSizeState = liveBufferSizeFlow;
        this.liveBufferSize = liveBufferSizeFlow;
        MutableStateFlow<Boolean> liteModeFlow = StateFlowKt.MutableStateFlow(sharedPreferences.getBoolean("lite_mode_enabled", true));
        this.liteModeState = liteModeFlow;
        this.liteMode = liteModeFlow;
        String storedDecoderMode = sharedPreferences.getString("decoder_mode", "AUTO");
        // A null from getString also falls back to "AUTO", so this flow never starts with null.
        MutableStateFlow<String> decoderModeFlow = StateFlowKt.MutableStateFlow(storedDecoderMode != null ? storedDecoderMode : "AUTO");
        this.decoderModeState = decoderModeFlow;
        this.decoderMode = decoderModeFlow;
        MutableStateFlow<PlayerSubtitleStyle> subtitleStyleFlow = StateFlowKt.MutableStateFlow(loadSubtitleStyle());
        this.subtitleStyleState = subtitleStyleFlow;
        this.subtitleStyle = subtitleStyleFlow;
        String storedEngineMode = sharedPreferences.getString("player_engine_mode", "EXO");
        MutableStateFlow<String> playerEngineModeFlow = StateFlowKt.MutableStateFlow(storedEngineMode != null ? storedEngineMode : "EXO");
        this.playerEngineModeState = playerEngineModeFlow;
        this.playerEngineMode = playerEngineModeFlow;
        // Stores true on first run so the key exists. The flow was already seeded with the same
        // default of true, so observers see no change.
        if (!sharedPreferences.contains("lite_mode_enabled")) {
            sharedPreferences.edit().putBoolean("lite_mode_enabled", true).apply();
        }
    }

    /**
     * Returns the stored app_language unless it is missing or blank. It then falls back to the
     * default locale's language, and to "ar" if that is blank too. Example: with nothing stored on
     * a device whose default locale is English, the result is "en".
     */
    public final String getAppLanguage() {
        String string = this.prefs.getString("app_language", null);
        if (string == null || StringsKt.isBlank(string)) {
            String language = Locale.getDefault().getLanguage();
            string = (language == null || StringsKt.isBlank(language)) ? "ar" : language;
        }
        return string;
    }

    public final StateFlow<String> getLanguage() {
        return this.language;
    }

    /**
     * Persists the tag, applies it as the app locale, then publishes it. An empty lang is stored
     * as blank, so a later getAppLanguage or syncLanguage falls back to the device language.
     */
    public final void setAppLanguage(String lang) {
        this.prefs.edit().putString("app_language", lang).apply();
        LocaleListCompat localeListForLanguageTag = LocaleListCompat.forLanguageTags(lang);
        AppCompatDelegate.setApplicationLocales(localeListForLanguageTag);
        this.languageState.setValue(lang);
    }

    /**
     * Publishes the resolved language, then leaves the app locales alone when the first one
     * already has that language. Example: stored "fr" with app locales [fr-FR] returns early; with
     * an empty locale list, "fr" is applied.
     */
    public final void syncLanguage() {
        String appLanguage = getAppLanguage();
        this.languageState.setValue(appLanguage);
        LocaleListCompat current = AppCompatDelegate.getApplicationLocales();
        if (!current.isEmpty()) {
            Locale locale = current.get(0);
            if (Intrinsics.areEqual(locale != null ? locale.getLanguage() : null, appLanguage)) {
                return;
            }
        }
        LocaleListCompat localeListForLanguageTag = LocaleListCompat.forLanguageTags(appLanguage);
        AppCompatDelegate.setApplicationLocales(localeListForLanguageTag);
    }

    public final StateFlow<String> getDownloadTreeUri() {
        return this.downloadTreeUri;
    }

    public final void setDownloadTreeUri(String str) {
        this.prefs.edit().putString("download_tree_uri", str).apply();
        this.downloadTreeUriState.setValue(str);
    }

    public final StateFlow<Boolean> getAutoPlayNextEpisode() {
        return this.autoPlayNextEpisode;
    }

    public final void setAutoPlayNextEpisode(boolean z) {
        this.prefs.edit().putBoolean("auto_play_next_episode", z).apply();
        this.autoPlayNextEpisodeState.setValue(Boolean.valueOf(z));
    }

    public final StateFlow<Boolean> getZapAutoRevert() {
        return this.zapAutoRevert;
    }

    public final void setZapAutoRevert(boolean z) {
        this.prefs.edit().putBoolean("zap_auto_revert", z).apply();
        this.zapAutoRevertState.setValue(Boolean.valueOf(z));
    }

    public final StateFlow<Boolean> getPreventStandby() {
        return this.preventStandby;
    }

    public final void setPreventStandby(boolean z) {
        // commit() writes synchronously on the calling thread, so the value is on disk when this
        // returns, unlike the apply() used by most setters.
        this.prefs.edit().putBoolean("prevent_standby", z).commit();
        this.preventStandbyState.setValue(Boolean.valueOf(z));
    }

    public final StateFlow<Integer> getLiveBufferSize() {
        return this.liveBufferSize;
    }

    public final void setLiveBufferSize(int i) {
        this.prefs.edit().putInt("live_buffer_size", i).apply();
        this.liveBufferSizeState.setValue(Integer.valueOf(i));
    }

    public final StateFlow<Boolean> getLiteMode() {
        return this.liteMode;
    }

    public final void setLiteMode(boolean z) {
        // Written synchronously before the flow and LiteModeController are updated, so the
        // controller only runs after storage and the flow agree.
        this.prefs.edit().putBoolean("lite_mode_enabled", z).commit();
        this.liteModeState.setValue(Boolean.valueOf(z));
        LiteModeController.INSTANCE.setEnabled(z);
    }

    public final StateFlow<String> getDecoderMode() {
        return this.decoderMode;
    }

    public final void setDecoderMode(String mode) {
        this.prefs.edit().putString("decoder_mode", mode).apply();
        this.decoderModeState.setValue(mode);
    }

    public final StateFlow<PlayerSubtitleStyle> getSubtitleStyle() {
        return this.subtitleStyle;
    }

    public final void setSubtitleStyle(PlayerSubtitleStyle style) {
        // Only text scale, foreground color and background color are persisted. loadSubtitleStyle
        // rebuilds the other three fields from fixed defaults, so any other values in style last
        // only in the flow until the next launch.
        this.prefs.edit().putFloat("subtitle_text_scale", style.getTextScale()).putInt("subtitle_text_color", style.getForegroundColorArgb()).putInt("subtitle_background_color", style.getBackgroundColorArgb()).apply();
        this.subtitleStyleState.setValue(style);
    }

    public final StateFlow<String> getPlayerEngineMode() {
        return this.playerEngineMode;
    }

    public final void setPlayerEngineMode(String mode) {
        this.prefs.edit().putString("player_engine_mode", mode).apply();
        this.playerEngineModeState.setValue(mode);
    }

    public final StateFlow<Boolean> getByedpiEnabled() {
        return this.byedpiEnabled;
    }

    public final void setByedpiUserEnabled(boolean z) {
        // Writes the new key and its fallback key together, so the constructor reads the same
        // value whichever one it finds.
        this.prefs.edit().putBoolean("byedpi_user_enabled", z).putBoolean("secure_connection_enabled", z).apply();
        this.byedpiEnabledState.setValue(Boolean.valueOf(z));
    }

    public final long getLastSyncTimestamp() {
        // 0 is returned when no timestamp was ever saved.
        return this.prefs.getLong("last_sync_timestamp", 0L);
    }

    public final void setLastSyncTimestamp(long timestamp) {
        this.prefs.edit().putLong("last_sync_timestamp", timestamp).apply();
    }

    public final long getLastUpdateCheckTimestamp() {
        return this.prefs.getLong("last_update_check_timestamp", 0L);
    }

    public final void setLastUpdateCheckTimestamp(long timestamp) {
        this.prefs.edit().putLong("last_update_check_timestamp", timestamp).apply();
    }

    public final String getCachedGenres(String type) {
        // Each type gets its own key; for example, type "movie" uses "cached_genres_movie".
        // Returns null when nothing is cached for that type.
        return this.prefs.getString("cached_genres_" + type, null);
    }

    public final void setCachedGenres(String type, String json) {
        this.prefs.edit().putString("cached_genres_" + type, json).apply();
    }

    public final PlayerSubtitleStyle loadSubtitleStyle() {
        // Defaults are text scale 1.0, text color -1 (0xFFFFFFFF, opaque white as ARGB) and
        // background 0 (fully transparent). The last three constructor arguments are always fixed
        // constants.
        return new PlayerSubtitleStyle(this.prefs.getFloat("subtitle_text_scale", 1.0f), this.prefs.getInt("subtitle_text_color", -1), this.prefs.getInt("subtitle_background_color", 0), 0, 0.0f, false);
    }
}
