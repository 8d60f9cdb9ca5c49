package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrivan.app.player.PlayerSubtitleStyle;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Locale;

/**
 * Each preference is kept in a MutableObservableState, which is stored twice: as the writable
 * field and as the read-only ObservableState. Setters persist first, then publish the new value.
 */
public final class AppPreferences {
    public final ObservableState byedpiEnabled;
    public final MutableObservableState byedpiEnabledState;
    public final Context context;
    public final SharedPreferences prefs;
    public final ObservableState zapAutoRevert;
    public final MutableObservableState zapAutoRevertState;
    public final ObservableState autoPlayNextEpisode;
    public final MutableObservableState autoPlayNextEpisodeState;
    public final ObservableState downloadTreeUri;
    public final MutableObservableState downloadTreeUriState;
    public final ObservableState language;
    public final MutableObservableState languageState;
    public final ObservableState decoderMode;
    public final MutableObservableState decoderModeState;
    public final ObservableState liveBufferSize;
    public final MutableObservableState liveBufferSizeState;
    public final ObservableState preventStandby;
    public final MutableObservableState preventStandbyState;
    public final ObservableState subtitleStyle;
    public final MutableObservableState subtitleStyleState;
    public final ObservableState liteMode;
    public final MutableObservableState liteModeState;
    public final ObservableState playerEngineMode;
    public final MutableObservableState playerEngineModeState;

    public AppPreferences(@ApplicationContext Context context) {
        this.context = context;
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_prefs", 0);
        this.prefs = sharedPreferences;
        // `getAppLanguage` and `loadSubtitleStyle` read `this.prefs`, so `prefs` must be assigned
        // before these lines run.
        MutableObservableState languageFlow = ObservableStates.of(getAppLanguage());
        this.languageState = languageFlow;
        this.language = languageFlow;
        MutableObservableState downloadTreeUriFlow = ObservableStates.of(sharedPreferences.getString("download_tree_uri", null));
        this.downloadTreeUriState = downloadTreeUriFlow;
        this.downloadTreeUri = downloadTreeUriFlow;
        // When the newer key is missing, the older "secure_connection_enabled" key supplies the
        // value. The setter writes both keys so they stay in step.
        MutableObservableState byedpiEnabledFlow = ObservableStates.of(sharedPreferences.getBoolean("byedpi_user_enabled", sharedPreferences.getBoolean("secure_connection_enabled", false)));
        this.byedpiEnabledState = byedpiEnabledFlow;
        this.byedpiEnabled = byedpiEnabledFlow;
        MutableObservableState autoPlayNextEpisodeFlow = ObservableStates.of(sharedPreferences.getBoolean("auto_play_next_episode", true));
        this.autoPlayNextEpisodeState = autoPlayNextEpisodeFlow;
        this.autoPlayNextEpisode = autoPlayNextEpisodeFlow;
        MutableObservableState zapAutoRevertFlow = ObservableStates.of(sharedPreferences.getBoolean("zap_auto_revert", false));
        this.zapAutoRevertState = zapAutoRevertFlow;
        this.zapAutoRevert = zapAutoRevertFlow;
        MutableObservableState preventStandbyFlow = ObservableStates.of(sharedPreferences.getBoolean("prevent_standby", true));
        this.preventStandbyState = preventStandbyFlow;
        this.preventStandby = preventStandbyFlow;
        MutableObservableState liveBufferSizeFlow = ObservableStates.of(sharedPreferences.getInt("live_buffer_size", 0));
        this.liveBufferSizeState = liveBufferSizeFlow;
        this.liveBufferSize = liveBufferSizeFlow;
        MutableObservableState liteModeFlow = ObservableStates.of(sharedPreferences.getBoolean("lite_mode_enabled", true));
        this.liteModeState = liteModeFlow;
        this.liteMode = liteModeFlow;
        // If the read still yields null, "AUTO" is used.
        String storedDecoderMode = sharedPreferences.getString("decoder_mode", "AUTO");
        MutableObservableState decoderModeFlow = ObservableStates.of(storedDecoderMode != null ? storedDecoderMode : "AUTO");
        this.decoderModeState = decoderModeFlow;
        this.decoderMode = decoderModeFlow;
        MutableObservableState subtitleStyleFlow = ObservableStates.of(loadSubtitleStyle());
        this.subtitleStyleState = subtitleStyleFlow;
        this.subtitleStyle = subtitleStyleFlow;
        String storedEngineMode = sharedPreferences.getString("player_engine_mode", "EXO");
        MutableObservableState playerEngineModeFlow = ObservableStates.of(storedEngineMode != null ? storedEngineMode : "EXO");
        this.playerEngineModeState = playerEngineModeFlow;
        this.playerEngineMode = playerEngineModeFlow;
        // This writes true only when the key was never stored, which matches the default read
        // above.
        if (!sharedPreferences.contains("lite_mode_enabled")) {
            sharedPreferences.edit().putBoolean("lite_mode_enabled", true).apply();
        }
    }

    public final String getAppLanguage() {
        String string = this.prefs.getString("app_language", null);
        // A missing or blank stored language falls back to the device language. If that is also
        // blank, "ar" is used.
        if (string == null || StringHelpers.isBlank(string)) {
            String language = Locale.getDefault().getLanguage();
            string = (language == null || StringHelpers.isBlank(language)) ? "ar" : language;
        }
        return string;
    }

    public final ObservableState getLanguage() {
        return this.language;
    }

    /**
     * The order is: persist, apply the locales, then publish to observers.
     */
    public final void setAppLanguage(String lang) {
        this.prefs.edit().putString("app_language", lang).apply();
        AppLocales localeListForLanguageTag = AppLocales.forLanguageTags(lang);
        LocaleDelegate.setApplicationLocales(localeListForLanguageTag);
        this.languageState.setValue(lang);
    }

    /**
     * The state is always refreshed. Application locales are reset only when the first locale's
     * language differs from the stored one or no locale is set.
     */
    public final void syncLanguage() {
        String appLanguage = getAppLanguage();
        this.languageState.setValue(appLanguage);
        AppLocales current = LocaleDelegate.getApplicationLocales();
        if (!current.isEmpty()) {
            Locale locale = current.get(0);
            if (ObjectChecks.areEqual(locale != null ? locale.getLanguage() : null, appLanguage)) {
                return;
            }
        }
        AppLocales localeListForLanguageTag = AppLocales.forLanguageTags(appLanguage);
        LocaleDelegate.setApplicationLocales(localeListForLanguageTag);
    }

    public final ObservableState getDownloadTreeUri() {
        return this.downloadTreeUri;
    }

    public final void setDownloadTreeUri(String str) {
        this.prefs.edit().putString("download_tree_uri", str).apply();
        this.downloadTreeUriState.setValue(str);
    }

    public final ObservableState getAutoPlayNextEpisode() {
        return this.autoPlayNextEpisode;
    }

    public final void setAutoPlayNextEpisode(boolean z) {
        this.prefs.edit().putBoolean("auto_play_next_episode", z).apply();
        this.autoPlayNextEpisodeState.setValue(Boolean.valueOf(z));
    }

    public final ObservableState getZapAutoRevert() {
        return this.zapAutoRevert;
    }

    public final void setZapAutoRevert(boolean z) {
        this.prefs.edit().putBoolean("zap_auto_revert", z).apply();
        this.zapAutoRevertState.setValue(Boolean.valueOf(z));
    }

    public final ObservableState getPreventStandby() {
        return this.preventStandby;
    }

    public final void setPreventStandby(boolean z) {
        // Unlike most setters this uses commit, which writes synchronously before returning.
        this.prefs.edit().putBoolean("prevent_standby", z).commit();
        this.preventStandbyState.setValue(Boolean.valueOf(z));
    }

    public final ObservableState getLiveBufferSize() {
        return this.liveBufferSize;
    }

    public final void setLiveBufferSize(int i) {
        this.prefs.edit().putInt("live_buffer_size", i).apply();
        this.liveBufferSizeState.setValue(Integer.valueOf(i));
    }

    public final ObservableState getLiteMode() {
        return this.liteMode;
    }

    public final void setLiteMode(boolean z) {
        // This uses commit, so the value is on disk before the controller is told.
        this.prefs.edit().putBoolean("lite_mode_enabled", z).commit();
        this.liteModeState.setValue(Boolean.valueOf(z));
        LiteModeController.INSTANCE.setEnabled(z);
    }

    public final ObservableState getDecoderMode() {
        return this.decoderMode;
    }

    public final void setDecoderMode(String mode) {
        this.prefs.edit().putString("decoder_mode", mode).apply();
        this.decoderModeState.setValue(mode);
    }

    public final ObservableState getSubtitleStyle() {
        return this.subtitleStyle;
    }

    public final void setSubtitleStyle(PlayerSubtitleStyle style) {
        // All three keys are written in one edit, and these are the same keys `loadSubtitleStyle`
        // reads.
        this.prefs.edit().putFloat("subtitle_text_scale", style.getTextScale()).putInt("subtitle_text_color", style.getForegroundColorArgb()).putInt("subtitle_background_color", style.getBackgroundColorArgb()).apply();
        this.subtitleStyleState.setValue(style);
    }

    public final ObservableState getPlayerEngineMode() {
        return this.playerEngineMode;
    }

    public final void setPlayerEngineMode(String mode) {
        this.prefs.edit().putString("player_engine_mode", mode).apply();
        this.playerEngineModeState.setValue(mode);
    }

    public final ObservableState getByedpiEnabled() {
        return this.byedpiEnabled;
    }

    public final void setByedpiUserEnabled(boolean z) {
        this.prefs.edit().putBoolean("byedpi_user_enabled", z).putBoolean("secure_connection_enabled", z).apply();
        this.byedpiEnabledState.setValue(Boolean.valueOf(z));
    }

    /**
     * Returns 0 when no value has been stored.
     */
    public final long getLastSyncTimestamp() {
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

    /**
     * Each type gets its own key; type "movie" maps to "cached_genres_movie". Returns null when
     * the key is absent.
     */
    public final String getCachedGenres(String type) {
        return this.prefs.getString("cached_genres_" + type, null);
    }

    public final void setCachedGenres(String type, String json) {
        this.prefs.edit().putString("cached_genres_" + type, json).apply();
    }

    public final PlayerSubtitleStyle loadSubtitleStyle() {
        // The defaults are scale 1.0, text colour -1 (0xFFFFFFFF, opaque white) and background 0
        // (fully transparent). Only these three fields are persisted, and the rest are fixed.
        return new PlayerSubtitleStyle(this.prefs.getFloat("subtitle_text_scale", 1.0f), this.prefs.getInt("subtitle_text_color", -1), this.prefs.getInt("subtitle_background_color", 0), 0, 0.0f, false, 56, null);
    }
}
