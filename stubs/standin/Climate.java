package standin;

import java.time.LocalDate;

/**
 * The stand-in servers' weather model for one place: a smooth climate from latitude and season,
 * with day-to-day weather drawn from a hash of the place and the day, so every server agrees on
 * the same place and day. Local time is solar time rounded to whole hours from the longitude.
 */
class Climate {

    static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    final double lat;
    final double lon;

    Climate(double lat, double lon) {
        this.lat = Math.max(-89.9, Math.min(89.9, lat));
        this.lon = lon;
    }

    /** Offset of local time from UTC, in hours. */
    int utcOffsetHours() {
        return (int) Math.round(lon / 15);
    }

    /** A number in [0,1) fixed for this place (to 0.1 degree), the day and the salt. */
    double noise(long epochDay, int salt) {
        long x = Math.round(lat * 10) * 0x9E3779B97F4A7C15L ^ Math.round(lon * 10) * 0xC2B2AE3D27D4EB4FL
                ^ epochDay * 0x165667B19E3779F9L ^ salt * 0x27D4EB2F165667C5L;
        x = (x ^ (x >>> 30)) * 0xBF58476D1CE4E5B9L;
        x = (x ^ (x >>> 27)) * 0x94D049BB133111EBL;
        x ^= x >>> 31;
        return (x >>> 11) * 0x1.0p-53;
    }

    /** Mean daily temperature (°C) of the climate on a day of the year: warm in each hemisphere's summer. */
    double meanTemp(int dayOfYear) {
        double season = Math.sin(2 * Math.PI * (dayOfYear - 110) / 365.0) * Math.signum(lat);
        return 28 - 0.4 * Math.abs(lat) + 0.22 * Math.abs(lat) * season;
    }

    /**
     * How wet the place is on a day of the year, 0.3 to 1.7: fixed per place, wetter in summer in
     * the tropics and in winter further out.
     */
    double wetness(int dayOfYear) {
        double season = Math.sin(2 * Math.PI * (dayOfYear - 110) / 365.0) * Math.signum(lat);
        double w = 0.5 + noise(0, 99) + 0.3 * season * (Math.abs(lat) < 25 ? 1 : -1);
        return Math.max(0.3, Math.min(1.7, w));
    }

    /** Chance (0-1) of precipitation on a day of the year, as the Day model draws it. */
    double rainChance(int dayOfYear) {
        // cloud >= 3 needs noise^(1/w) >= 0.6; then precip > 0 with chance 0.8.
        return (1 - Math.pow(0.6, wetness(dayOfYear))) * 0.8;
    }

    /** Mean daily maximum and minimum (°C). */
    double meanMax(int dayOfYear) {
        return meanTemp(dayOfYear) + 5;
    }

    double meanMin(int dayOfYear) {
        return meanTemp(dayOfYear) - 5;
    }

    /** Solar declination in radians. */
    static double declination(int dayOfYear) {
        return Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + dayOfYear) / 365.0);
    }

    /** Half the day length in hours (0 in polar night, 12 in polar day). */
    double halfDayHours(int dayOfYear) {
        double cos = -Math.tan(Math.toRadians(lat)) * Math.tan(declination(dayOfYear));
        return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) / 15;
    }

    /** Local clock hour of solar noon. */
    double solarNoon() {
        return 12 - (lon / 15 - utcOffsetHours());
    }

    /** Days into the moon's 29.53-day cycle from a known new moon (2000-01-06). */
    static double moonAge(LocalDate date) {
        double days = date.toEpochDay() - LocalDate.of(2000, 1, 6).toEpochDay();
        return ((days % 29.53) + 29.53) % 29.53;
    }

    /** One day's weather. */
    Day day(LocalDate date) {
        return new Day(this, date);
    }

    static String clock(double hours) {
        double h = ((hours % 24) + 24) % 24;
        int minutes = (int) Math.round(h * 60) % (24 * 60);
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    static final class Day {
        final LocalDate date;
        final double tmax;
        final double tmin;
        /** Cloud cover 0-4, precipitation 0-4 (4 = thunder), type 0 rain, 1 sleet, 2 snow. */
        final int cloud;
        final int precip;
        final int type;
        final double rainMm;
        final double wind;
        final String windDir;
        final double sunrise;
        final double sunset;
        final double moonAge;
        private final Climate climate;

        Day(Climate climate, LocalDate date) {
            this.climate = climate;
            this.date = date;
            long d = date.toEpochDay();
            int doy = date.getDayOfYear();
            double anomaly = (climate.noise(d, 1) - 0.5) * 8;
            tmax = climate.meanMax(doy) + anomaly;
            tmin = climate.meanMin(doy) + anomaly - climate.noise(d, 2) * 3;
            cloud = (int) (Math.pow(climate.noise(d, 3), 1 / climate.wetness(doy)) * 5);
            precip = cloud >= 3 ? (int) (climate.noise(d, 4) * 5) : 0;
            type = tmax < 1 ? 2 : tmax < 4 ? 1 : 0;
            rainMm = precip * (1 + climate.noise(d, 5) * 4);
            wind = 1 + climate.noise(d, 6) * 9;
            windDir = COMPASS[(int) (climate.noise(d, 7) * 16)];
            double half = climate.halfDayHours(doy);
            sunrise = climate.solarNoon() - half;
            sunset = climate.solarNoon() + half;
            moonAge = Climate.moonAge(date);
        }

        /** The 3-digit condition code: cloud, precipitation, type. */
        String code() {
            if (cloud == 0) {
                return "000";
            }
            return precip == 0 ? cloud + "00" : "" + cloud + precip + type;
        }

        /** Temperature at a local clock hour: lowest at sunrise, highest at 15:00. */
        double tempAt(double hour) {
            double rise = Math.max(0, Math.min(14, sunrise));
            double h = hour < rise ? hour + 24 : hour;
            double warming = h <= 15
                    ? (1 - Math.cos(Math.PI * (h - rise) / (15 - rise))) / 2
                    : (1 + Math.cos(Math.PI * (h - 15) / (rise + 24 - 15))) / 2;
            return tmin + (tmax - tmin) * warming;
        }

        boolean isDaylight(double hour) {
            return hour >= sunrise && hour < sunset;
        }

        int rainProbability() {
            return precip == 0 ? cloud * 8 : Math.min(100, 40 + precip * 12);
        }

        int thunderProbability() {
            return precip == 4 ? 60 : 0;
        }

        int humidity() {
            return Math.min(100, 45 + cloud * 8 + precip * 3);
        }

        int pressureHpa() {
            return 1024 - cloud * 3 - precip * 2;
        }

        int visibilityM() {
            return Math.max(1000, 20000 - cloud * 2000 - precip * 3500);
        }

        int uv() {
            double sun = Math.cos(Math.toRadians(climate.lat) - declination(date.getDayOfYear()));
            return (int) Math.max(0, Math.round(11 * sun * sun * (1 - cloud * 0.15)));
        }

        int moonIllumination() {
            return (int) Math.round((1 - Math.cos(2 * Math.PI * moonAge / 29.53)) / 2 * 100);
        }

        /** Moonrise: about 50 minutes later each day of the cycle, from sunrise at new moon. */
        double moonrise() {
            return sunrise + moonAge * 24 / 29.53;
        }

        double moonset() {
            return moonrise() + 12.4;
        }
    }
}
