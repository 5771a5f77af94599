// Stand-in for Google Play services measurement internals (play-services-measurement), which no registry here serves.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** A set of measurement flags, each at its default value (false, null or 0). */
public class ConfigFlagsImpl {
    public static final Supplier<Object> exitPassword = () -> null;
    public static final Supplier<Object> exitEmail = () -> null;
    public static final Supplier<Object> exitPasswordExpiryDurationMin = () -> 0L;
    public static final Supplier<Object> alarmSoundLimitSpeedDuration = () -> 0L;
    public static final Supplier<Object> alarmVibrateLimitSpeedDuration = () -> 0L;
    public static final Supplier<Object> alarmVolumeLimitSpeedDuration = () -> 0L;
    public static final Supplier<Object> exitHomeScreen = () -> 0L;
}
