/*
 * Base for targeting conditions that hold a key, a type and optional bounds, plus static helpers
 * that test a value against a numeric or string filter. Each helper returns true, false, or null
 * when the filter is incomplete or unknown or the value cannot be parsed, and applyNegation
 * carries null through unchanged. Numbers of each kind are turned into BigDecimal and compared by
 * compareDecimal. Strings go through evaluateStringCondition, which normalizes case once and
 * passes the pieces to matchString.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class TargetingCondition {
    public String key;
    public int type;
    public Long maxValue;
    public Long minValue;
    public Boolean cachedResult;
    public Boolean cachedNegation;

    public TargetingCondition(String key, int type) {
        this.key = key;
        this.type = type;
    }

    public abstract int getFilterId();

    public abstract boolean isPropertyFilter();

    public abstract boolean isSessionScoped();

    /**
     * Equivalent to xor with negate, so the result flips only when negate is true. Null stays
     * null, so an undecided result is never turned into a match.
     */
    public static Boolean applyNegation(Boolean bool, boolean negate) {
        if (bool == null) {
            return null;
        }
        return bool.booleanValue() != negate;
    }

    /**
     * Returns null for a missing or unknown comparison type, missing bounds, or bound text that is
     * not numeric or fails to parse. BETWEEN is inclusive at both ends.
     */
    public static Boolean compareDecimal(BigDecimal value, NumberFilter filter, double epsilon) {
        BigDecimal upper;
        BigDecimal target;
        BigDecimal lower;
        ArgumentChecks.checkNotNull(filter);
        if (!filter.hasComparisonType() || filter.getComparisonType() == NumberFilter.ComparisonType.UNKNOWN_COMPARISON_TYPE) {
            return null;
        }
        if (filter.getComparisonType() == NumberFilter.ComparisonType.BETWEEN) {
            if (!filter.hasMinComparisonValue() || !filter.hasMaxComparisonValue()) {
                return null;
            }
        } else if (!filter.hasComparisonValue()) {
            return null;
        }
        NumberFilter.ComparisonType comparisonType = filter.getComparisonType();
        if (filter.getComparisonType() == NumberFilter.ComparisonType.BETWEEN) {
            target = null;
            if (!MeasurementUtils.isNumeric(filter.getMinComparisonValue()) || !MeasurementUtils.isNumeric(filter.getMaxComparisonValue())) {
                return null;
            }
            try {
                BigDecimal min = new BigDecimal(filter.getMinComparisonValue());
                upper = new BigDecimal(filter.getMaxComparisonValue());
                lower = min;
            } catch (NumberFormatException unused) {
                return null;
            }
        } else {
            if (!MeasurementUtils.isNumeric(filter.getComparisonValue())) {
                return null;
            }
            try {
                target = new BigDecimal(filter.getComparisonValue());
                lower = null;
                upper = null;
            } catch (NumberFormatException unused2) {
                return null;
            }
        }
        if (comparisonType == NumberFilter.ComparisonType.BETWEEN) {
            if (lower == null) {
                return null;
            }
        } else if (target == null) {
            return null;
        }
        switch (comparisonType) {
            case LESS_THAN:
                return Boolean.valueOf(value.compareTo(target) < 0);
            case GREATER_THAN:
                return Boolean.valueOf(value.compareTo(target) > 0);
            case EQUAL:
                if (epsilon != 0.0d) {
                    // With a nonzero epsilon, EQUAL accepts values strictly within twice epsilon
                    // of the target. Example: target 5 and epsilon 0.5 accept values strictly
                    // between 4 and 6.
                    return Boolean.valueOf(value.compareTo(target.subtract(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) > 0 && value.compareTo(target.add(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) < 0);
                }
                return Boolean.valueOf(value.compareTo(target) == 0);
            case BETWEEN:
                if (lower != null) {
                    return Boolean.valueOf(value.compareTo(lower) >= 0 && value.compareTo(upper) <= 0);
                }
                return null;
            default:
                return null;
        }
    }

    public static Boolean evaluateLong(long value, NumberFilter filter) {
        try {
            return compareDecimal(new BigDecimal(value), filter, 0.0d);
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    public static Boolean evaluateDouble(double value, NumberFilter filter) {
        try {
            // Math.ulp gives the gap to the adjacent double, so an equality test tolerates about
            // two ulps of rounding either side. new BigDecimal(double) throws
            // NumberFormatException for NaN or infinity, which the catch turns into null.
            return compareDecimal(new BigDecimal(value), filter, Math.ulp(value));
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    public static Boolean evaluateString(String str, NumberFilter filter) {
        // isNumeric screens the text first, and any parse failure that still happens also gives
        // null.
        if (!MeasurementUtils.isNumeric(str)) {
            return null;
        }
        try {
            return compareDecimal(new BigDecimal(str), filter, 0.0d);
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    /**
     * Only str is upper-cased here. For case-insensitive matches, expression and list must already
     * be upper-cased, as evaluateStringCondition does.
     */
    public static Boolean matchString(String str, StringFilter.MatchType matchType, boolean caseSensitive, String expression, List<String> list, String regex, AnalyticsLog log) {
        if (str == null) {
            return null;
        }
        if (matchType == StringFilter.MatchType.IN_LIST) {
            if (list == null || list.isEmpty()) {
                return null;
            }
        } else if (expression == null) {
            return null;
        }
        // REGEXP keeps the original text because the pattern flags handle case. Locale.ENGLISH
        // keeps upper-casing independent of the device locale, avoiding cases such as the Turkish
        // dotted i.
        String candidate = (caseSensitive || matchType == StringFilter.MatchType.REGEXP) ? str : str.toUpperCase(Locale.ENGLISH);
        switch (matchType) {
            case REGEXP:
                if (regex == null) {
                    return null;
                }
                try {
                    // Flag 66 is CASE_INSENSITIVE (2) plus UNICODE_CASE (64). matches() requires
                    // the whole string to match, not just a substring.
                    return Boolean.valueOf(Pattern.compile(regex, !caseSensitive ? 66 : 0).matcher(candidate).matches());
                } catch (PatternSyntaxException unused) {
                    // An invalid pattern is logged together with the expression and yields null
                    // rather than false.
                    if (log != null) {
                        log.getWarnLog().log("Invalid regular expression in REGEXP audience filter. expression", regex);
                    }
                    return null;
                }
            case BEGINS_WITH:
                return Boolean.valueOf(candidate.startsWith(expression));
            case ENDS_WITH:
                return Boolean.valueOf(candidate.endsWith(expression));
            case PARTIAL:
                return Boolean.valueOf(candidate.contains(expression));
            case EXACT:
                return Boolean.valueOf(candidate.equals(expression));
            case IN_LIST:
                if (list == null) {
                    return null;
                }
                // Membership is exact, so the list has to be in the same case as candidate.
                return Boolean.valueOf(list.contains(candidate));
            default:
                return null;
        }
    }

    public static Boolean evaluateStringCondition(String str, StringFilter filter, AnalyticsLog log) {
        ArgumentChecks.checkNotNull(filter);
        // No value, no match type, or UNKNOWN_MATCH_TYPE gives null before any expression is read.
        if (str == null || !filter.hasMatchType() || filter.getMatchType() == StringFilter.MatchType.UNKNOWN_MATCH_TYPE) {
            return null;
        }
        if (filter.getMatchType() == StringFilter.MatchType.IN_LIST) {
            if (filter.getExpressionListCount() == 0) {
                return null;
            }
        } else if (!filter.hasExpression()) {
            return null;
        }
        StringFilter.MatchType matchType = filter.getMatchType();
        boolean caseSensitive = filter.getCaseSensitive();
        String expression;
        // The expression is upper-cased only for case-insensitive literal matches. REGEXP keeps it
        // as written for the pattern, and IN_LIST matches against the list instead.
        if (!caseSensitive && matchType != StringFilter.MatchType.REGEXP && matchType != StringFilter.MatchType.IN_LIST) {
            expression = filter.getExpression().toUpperCase(Locale.ENGLISH);
        } else {
            expression = filter.getExpression();
        }
        List<String> list = null;
        if (filter.getExpressionListCount() != 0) {
            list = filter.getExpressionList();
            // Example: a case-insensitive list ["abc", "Def"] becomes ["ABC", "DEF"], and
            // matchString upper-cases the value "def" to "DEF", which is found.
            if (!caseSensitive) {
                List<String> upperList = new ArrayList<>(list.size());
                for (String item : list) {
                    upperList.add(item.toUpperCase(Locale.ENGLISH));
                }
                list = Collections.unmodifiableList(upperList);
            }
        }
        // The expression is also passed as the regex only for REGEXP; every other type passes null
        // there.
        return matchString(str, matchType, caseSensitive, expression, list, matchType == StringFilter.MatchType.REGEXP ? expression : null, log);
    }
}
