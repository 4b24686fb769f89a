package com.bravalin.insait.model.common;

/**
 * An app release newer than the running one (joy-shinguard/group-versions/{version}/greater).
 * Sorting puts the newest release first.
 */
public class VersionEntity implements Comparable<VersionEntity> {

    private String version;
    private String remark;
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * Compares the dotted numbers part by part, so "2.10.0" is newer than "2.9.1".
     */
    @Override
    public int compareTo(VersionEntity other) {
        String[] mine = version == null ? new String[0] : version.split("\\.");
        String[] theirs = other.version == null ? new String[0] : other.version.split("\\.");
        for (int i = 0; i < Math.max(mine.length, theirs.length); i++) {
            int a = i < mine.length ? number(mine[i]) : 0;
            int b = i < theirs.length ? number(theirs[i]) : 0;
            if (a != b) return Integer.compare(b, a);
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
