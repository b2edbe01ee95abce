package com.dorrilin.commonandroid.core

import androidx.annotation.StringRes
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.network.firmwareapi.responses.FirmwareInfoResponse
import com.dorrilin.commonandroid.network.firmwareapi.responses.Status
import kotlin.math.roundToInt

object Constants {
    const val LOG_FILE_NAME = "UBCO_LOG_"
    /**
     * Counts files; with the size cap, total log storage is about 5 * 256,000 = 1,280,000 bytes.
     */
    const val LOG_FILE_LIMIT = 5
    /**
     * 1024 * 250 = 256,000 bytes per log file.
     */
    const val LOG_FILE_SIZE_LIMIT_BYTES = 1024 * 250  // Roughly ~250Kb

    const val PAIRING_VEHICLE_DETAILS_TIMEOUT_MILLIS = 5_000L

    /**
     * In hours, unlike the millisecond durations beside it.
     */
    const val SEARCHING_DURATION_HOURS = 1L // we want to show searching for an hour before stopping it
    const val SEARCH_RADAR_MIN_DURATION = 2_000L
    const val SEARCH_NO_BIKES_FOUND_DURATION = 15_000L
    const val PAIRING_SUCCESS_DELAY_BEFORE_CLOSE_MILLIS = 2500L // 2.5 seconds to show success before closing

    const val INTERMITTENT_SPINNER_NUMBER_OF_CYCLES = 5
    const val INTERMITTENT_SPINNER_DELAY_MILLIS = 10_000L

    // Add the Auth0 OIDC scopes we need. This is a space separated list.
    const val AUTH0_SCOPE = "openid profile email offline_access"

    /**
     * Joined with FLEET_PERMISSION_ALL this gives "fleet:all".
     */
    const val FLEET_PERMISSION_PREFIX = "fleet:"
    const val FLEET_PERMISSION_ALL = "all"

    /**
     * 60 * 60 * 1000 = 3,600,000 ms. The L suffix makes the product a Long.
     */
    const val UPDATE_CHECK_MAXIMUM_AGE_MILLIS = 60 * 60 * 1000L // 1 hour

    const val PERMISSIONS_SHOWN_DEFAULT = false
    const val AUTO_CONNECT_DEFAULT = true
    /**
     * In seconds, unlike the millisecond values around it.
     */
    const val SCAN_TIMEOUT_SECONDS_DEFAULT = 60L

    const val ANIMATION_TIME_MILLIS = 250

    const val PAIRING_DIALOG_NO_SHOW_DURATION_THRESHOLD = 2000L

    const val SPINNER_ROTATION_DURATION = 1000 // ms
    /**
     * Turns from SPINNER_INITIAL_ROTATION_VALUE_DEGREES to this value, one full turn per
     * SPINNER_ROTATION_DURATION (1000 ms).
     */
    const val SPINNER_TARGET_ROTATION_VALUE_DEGREES = 360f
    const val SPINNER_INITIAL_ROTATION_VALUE_DEGREES = 0f

    const val MODAL_LONG_ACTION_MIN_DELAY = 1000L
    /**
     * 1000 * 2 = 2000 ms; it follows any change to MODAL_LONG_ACTION_MIN_DELAY.
     */
    const val MODAL_LONG_ACTION_MIN_DELAY_HEAVY = MODAL_LONG_ACTION_MIN_DELAY * 2
    /**
     * Tied to MODAL_LONG_ACTION_MIN_DELAY, currently 1000 ms.
     */
    const val MODAL_LONG_ACTION_SUCCESS_DISMISS_DELAY = MODAL_LONG_ACTION_MIN_DELAY


    /**
     * Holds string resource ids only. Text is resolved later through UiText, so no Context is
     * needed here.
     */
    data class UnitSpec(
        // Need opaque, symbolic resources (no interpolation)
        @StringRes val labelRes: Int,
        @StringRes val formatRes: Int,
        val scale: Float = 1f,      // divide by to convert Metric -> Display
        val offset: Float = 0f      // add after scaling (e.g., °F offset)
    ) {
        fun getScaledValue(value: Float?, decimalPoints: Int = 0, defaultValue: String = "-"): String {
            // Null skips scaling entirely, so the placeholder is never passed through scale or
            // offset.
            if (value == null) return defaultValue
            // Values come in metric and leave in display units: value / scale + offset. Imperial
            // speed: 100 km/h / 1.609344 = 62.14, shown as "62". Imperial temperature: 20 °C /
            // (1/1.8) + 32 = 68 °F.
            val v = value / scale + offset

            // If decimalPoints == 0, round to whole number
            return if (decimalPoints == 0) {
                // roundToInt rounds ties toward positive infinity (62.5 gives 63, -0.5 gives 0).
                // It clamps values beyond the Int range and throws on NaN.
                val rounded = v.roundToInt()
                rounded.toString()
            } else {
                // Use generic number formatting
                "%.${decimalPoints}f".format(v)
            }
        }

        /**
         * This overload has no defaultValue parameter, so null always yields "-".
         */
        fun getScaledValue(value: Int?, decimalPoints: Int = 0): String = getScaledValue(value?.toFloat(), decimalPoints)

        fun format(value: Float?, decimalPoints: Int = 0, defaultValue: String = "-"): UiText {
            // The scaled text, or the placeholder when value is null, is the argument to
            // formatRes. A null reading is still wrapped in the unit's format string.
            return UiText.StringResource(formatRes, getScaledValue(value, decimalPoints, defaultValue))
        }

        fun format(value: Int?, decimalPoints: Int = 0, defaultValue: String = "-"): UiText {
            return format(value?.toFloat(), decimalPoints, defaultValue)
        }

        // Convenience accessors
        val label: UiText.StringResource get() = UiText.StringResource(labelRes)
    }

    /**
     * Metric keeps scale 1 and offset 0, so its values pass through unchanged apart from rounding.
     */
    enum class AppUnits(
        val unitSpeed: UnitSpec,
        val unitTemperature: UnitSpec,
    ) {
        Metric(
            unitSpeed = UnitSpec(R.string.unit_speed_km_h, R.string.unit_speed_km_h_fmt),
            unitTemperature = UnitSpec(R.string.unit_temp_celsius, R.string.unit_temp_celsius_fmt),
        ),
        Imperial(
            unitSpeed = UnitSpec(R.string.unit_speed_mph, R.string.unit_speed_mph_fmt, scale = 1.609344f),
            unitTemperature = UnitSpec(R.string.unit_temp_fahrenheit, R.string.unit_temp_fahrenheit_fmt, scale = 1 / 1.8f, offset = 32f),
        )

    }

    enum class FirmwareFlavour {
        US, Canada, Europe, ANZ
    }

    /**
     * The releases to keep on the phone: the latest active one of each component, in any flavour.
     */
    fun latestFirmwareInfoFilter(firmwareInfo: FirmwareInfoResponse) =
        firmwareInfo.isLatestVersion && firmwareInfo.status == Status.Active

    /**
     * Kept in the same order as EUROPE_COUNTRIES_ISO3, so index i names the same country in both
     * lists.
     */
    val EUROPE_COUNTRIES_ISO2 = listOf(
        "AT", // Austria
        "BE", // Belgium
        "BG", // Bulgaria
        "HR", // Croatia
        "CY", // Cyprus
        "CZ", // Czech Republic
        "DK", // Denmark
        "EE", // Estonia
        "FI", // Finland
        "FR", // France
        "DE", // Germany
        "GR", // Greece
        "HU", // Hungary
        "IE", // Ireland
        "IT", // Italy
        "LV", // Latvia
        "LT", // Lithuania
        "LU", // Luxembourg
        "MT", // Malta
        "NL", // Netherlands
        "PL", // Poland
        "PT", // Portugal
        "RO", // Romania
        "SK", // Slovakia
        "SI", // Slovenia
        "ES", // Spain
        "SE", // Sweden
        "GB", // United Kingdom
        "NO", // Norway (non-EU)
        "CH", // Switzerland (non-EU)
        "TR", // Turkey
        "IS", // Iceland (non-EU)
    )
    /**
     * Must stay index-aligned with EUROPE_COUNTRIES_ISO2 when entries are added or removed.
     */
    val EUROPE_COUNTRIES_ISO3 = listOf(
        "AUT", // Austria
        "BEL", // Belgium
        "BGR", // Bulgaria
        "HRV", // Croatia
        "CYP", // Cyprus
        "CZE", // Czech Republic
        "DNK", // Denmark
        "EST", // Estonia
        "FIN", // Finland
        "FRA", // France
        "DEU", // Germany
        "GRC", // Greece
        "HUN", // Hungary
        "IRL", // Ireland
        "ITA", // Italy
        "LVA", // Latvia
        "LTU", // Lithuania
        "LUX", // Luxembourg
        "MLT", // Malta
        "NLD", // Netherlands
        "POL", // Poland
        "PRT", // Portugal
        "ROU", // Romania
        "SVK", // Slovakia
        "SVN", // Slovenia
        "ESP", // Spain
        "SWE", // Sweden
        "GBR", // United Kingdom
        "NOR", // Norway (non-EU)
        "CHE", // Switzerland (non-EU)
        "TUR", // Turkey
        "ISL", // Iceland (non-EU)
    )

    /**
     * Kept in the same order as US_COUNTRIES_ISO3, so index i names the same country in both
     * lists.
     */
    val US_COUNTRIES_ISO2 = listOf(
        "US", // United States
        "AI", // Anguilla
        "AS", // American Samoa
        "VI", // U.S. Virgin Islands
        "FM", // Federated States of Micronesia
        "GU", // Guam
        "MH", // Marshall Islands
        "MP", // Northern Mariana Islands
        "PW", // Palau
        "PR", // Puerto Rico
        "UM", // U.S. Minor Outlying Islands
        "US", // United States
    )
    /**
     * Must stay index-aligned with US_COUNTRIES_ISO2.
     */
    val US_COUNTRIES_ISO3 = listOf(
        "USA", // United States
        "AIA", // Anguilla
        "ASM", // American Samoa
        "VIR", // U.S. Virgin Islands
        "FSM", // Federated States of Micronesia
        "GUM", // Guam
        "MHL", // Marshall Islands
        "MNP", // Northern Mariana Islands
        "PLW", // Palau
        "PRI", // Puerto Rico
        "UMI", // U.S. Minor Outlying Islands
        "USA", // United States
    )

    /**
     * Several codes map to the same country, for example 310 to 316 all give "US". Looking up an
     * unlisted code returns null. In a mapOf literal a repeated key keeps only its last value.
     */
    val MCC_TO_ISO2_COUNTRY_MAP: Map<Int, String> = mapOf(
        // Europe
        202 to "GR", // Greece
        204 to "NL", // Netherlands
        206 to "BE", // Belgium
        208 to "FR", // France
        212 to "MC", // Monaco
        213 to "AD", // Andorra
        214 to "ES", // Spain
        216 to "HU", // Hungary
        218 to "BA", // Bosnia and Herzegovina
        219 to "HR", // Croatia
        220 to "RS", // Serbia
        222 to "IT", // Italy
        225 to "VA", // Vatican City
        226 to "RO", // Romania
        228 to "CH", // Switzerland
        230 to "CZ", // Czech Republic
        231 to "SK", // Slovakia
        232 to "AT", // Austria
        234 to "GB", // United Kingdom
        235 to "GB", // United Kingdom
        238 to "DK", // Denmark
        240 to "SE", // Sweden
        242 to "NO", // Norway
        244 to "FI", // Finland
        246 to "LT", // Lithuania
        247 to "LV", // Latvia
        248 to "EE", // Estonia
        250 to "RU", // Russia
        255 to "UA", // Ukraine
        257 to "BY", // Belarus
        259 to "MD", // Moldova
        260 to "PL", // Poland
        262 to "DE", // Germany
        266 to "GI", // Gibraltar
        268 to "PT", // Portugal
        270 to "LU", // Luxembourg
        272 to "IE", // Ireland
        274 to "IS", // Iceland
        276 to "AL", // Albania
        278 to "MT", // Malta
        280 to "CY", // Cyprus
        282 to "GE", // Georgia
        283 to "AM", // Armenia
        284 to "BG", // Bulgaria
        286 to "TR", // Turkey
        288 to "FO", // Faroe Islands
        290 to "GL", // Greenland
        292 to "SM", // San Marino
        293 to "SI", // Slovenia
        294 to "MK", // Macedonia
        295 to "LI", // Liechtenstein
        297 to "ME", // Montenegro

        // North America
        302 to "CA", // Canada
        308 to "PM", // St. Pierre and Miquelon
        310 to "US", // United States
        311 to "US", // United States
        312 to "US", // United States
        313 to "US", // United States
        314 to "US", // United States
        315 to "US", // United States
        316 to "US", // United States
        330 to "PR", // Puerto Rico
        334 to "MX", // Mexico
        338 to "JM", // Jamaica
        340 to "GP", // Guadeloupe
        342 to "BB", // Barbados
        344 to "AG", // Antigua and Barbuda
        346 to "KY", // Cayman Islands
        348 to "VG", // British Virgin Islands
        350 to "BM", // Bermuda
        352 to "GD", // Grenada
        354 to "MS", // Montserrat
        356 to "KN", // Saint Kitts and Nevis
        358 to "LC", // Saint Lucia
        360 to "VC", // Saint Vincent and the Grenadines
        362 to "CW", // Curaçao
        363 to "AW", // Aruba
        364 to "BS", // Bahamas
        365 to "AI", // Anguilla
        366 to "DM", // Dominica
        368 to "CU", // Cuba
        370 to "DO", // Dominican Republic
        372 to "HT", // Haiti
        374 to "TT", // Trinidad and Tobago
        376 to "TC", // Turks and Caicos Islands

        // Asia (continuing...)
        400 to "AZ", // Azerbaijan
        401 to "KZ", // Kazakhstan
        402 to "BT", // Bhutan
        404 to "IN", // India
        410 to "PK", // Pakistan
        412 to "AF", // Afghanistan
        413 to "LK", // Sri Lanka
        414 to "MM", // Myanmar
        415 to "LB", // Lebanon
        416 to "JO", // Jordan
        417 to "SY", // Syria
        418 to "IQ", // Iraq
        419 to "KW", // Kuwait
        420 to "SA", // Saudi Arabia
        421 to "YE", // Yemen
        422 to "OM", // Oman
        424 to "AE", // United Arab Emirates
        426 to "BH", // Bahrain
        427 to "QA", // Qatar
        428 to "MN", // Mongolia
        429 to "NP", // Nepal
        430 to "AE", // United Arab Emirates
        431 to "AE", // United Arab Emirates
        432 to "IR", // Iran
        434 to "UZ", // Uzbekistan
        436 to "TJ", // Tajikistan
        437 to "KG", // Kyrgyzstan
        438 to "TM", // Turkmenistan
        440 to "JP", // Japan
        441 to "JP", // Japan
        450 to "KR", // South Korea
        452 to "VN", // Vietnam
        454 to "HK", // Hong Kong
        455 to "MO", // Macao
        456 to "KH", // Cambodia
        457 to "LA", // Laos
        460 to "CN", // China
        466 to "TW", // Taiwan
        470 to "BD", // Bangladesh
        472 to "MV", // Maldives

        // Oceania
        502 to "MY", // Malaysia
        505 to "AU", // Australia
        510 to "ID", // Indonesia
        514 to "TL", // Timor-Leste
        515 to "PH", // Philippines
        520 to "TH", // Thailand
        525 to "SG", // Singapore
        528 to "BN", // Brunei
        530 to "NZ", // New Zealand
        534 to "MP", // Northern Mariana Islands
        535 to "GU", // Guam
        536 to "NR", // Nauru
        537 to "PG", // Papua New Guinea
        539 to "TO", // Tonga
        540 to "SB", // Solomon Islands
        541 to "VU", // Vanuatu
        542 to "FJ", // Fiji
        543 to "WF", // Wallis and Futuna
        544 to "AS", // American Samoa
        545 to "KI", // Kiribati
        546 to "NC", // New Caledonia
        547 to "PF", // French Polynesia
        548 to "CK", // Cook Islands
        549 to "WS", // Samoa
        550 to "FM", // Micronesia
        551 to "MH", // Marshall Islands
        552 to "PW", // Palau

        // Africa (partial)
        602 to "EG", // Egypt
        603 to "DZ", // Algeria
        604 to "MA", // Morocco
        605 to "TN", // Tunisia
        606 to "LY", // Libya
        607 to "GM", // Gambia
        608 to "SN", // Senegal
        609 to "MR", // Mauritania
        610 to "ML", // Mali
        611 to "GN", // Guinea
        612 to "CI", // Côte d'Ivoire
        613 to "BF", // Burkina Faso
        614 to "NE", // Niger
        615 to "TG", // Togo
        616 to "BJ", // Benin
        617 to "MU", // Mauritius
        618 to "LR", // Liberia
        619 to "SL", // Sierra Leone
        620 to "GH", // Ghana
        621 to "NG", // Nigeria
        622 to "TD", // Chad
        623 to "CF", // Central African Republic
        624 to "CM", // Cameroon
        625 to "CV", // Cape Verde
        626 to "ST", // São Tomé and Príncipe
        627 to "GQ", // Equatorial Guinea
        628 to "GA", // Gabon
        629 to "CG", // Congo
        630 to "CD", // Democratic Republic of the Congo
        631 to "AO", // Angola
        632 to "GW", // Guinea-Bissau
        633 to "SC", // Seychelles
        634 to "SD", // Sudan
        635 to "RW", // Rwanda
        636 to "ET", // Ethiopia
        637 to "SO", // Somalia
        638 to "DJ", // Djibouti
        639 to "KE", // Kenya
    )
}
