/*
 * Holds a dotted numeric version string and orders versions part by part as numbers, padding the
 * shorter one with zeros. equals and hashCode follow the same rule, so "1.0" and "1" are equal.
 */
package com.telratix.pokemongui.Control;

public class Version implements Comparable<Object> {

    @Override
    public int compareTo(Object v){
        return compareWith((Version) v);
    }

    private String version;

    public final String getVersion() {
        return this.version;
    }

    public Version(String version) {
        if (version == null)
            throw new IllegalArgumentException("Version can not be null");
        // Only digits and dots are accepted, with no empty parts, so "1..2" and "1." are rejected.
        if (!version.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format");
        this.version = version;
    }

    public int compareWith(Version that) {
        if (that == null)
            return 1;
        String[] thisParts = this.getVersion().split("\\.");
        String[] thatParts = that.getVersion().split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            // Parts compare numerically, so "1.2" is below "1.10" because 2 is less than 10. A
            // part too large for int makes parseInt throw.
            int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
            if (thisPart < thatPart)
                return -1;
            if (thisPart > thatPart)
                return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that)
            return true;
        if (that == null)
            return false;
        if (this.getClass() != that.getClass())
            return false;
        return this.compareWith((Version) that) == 0;
    }

    @Override
    public int hashCode() {
        // Trailing zero parts are skipped and parts hash as numbers, matching equals.
        String[] parts = this.getVersion().split("\\.");
        int end = parts.length;
        // For "1.0.0", end drops to 1 and the hash is 31*1+1 = 32, the same as for "1".
        while (end > 0 && Integer.parseInt(parts[end - 1]) == 0)
            end--;
        int hash = 1;
        for (int i = 0; i < end; i++)
            hash = 31 * hash + Integer.parseInt(parts[i]);
        return hash;
    }
}
