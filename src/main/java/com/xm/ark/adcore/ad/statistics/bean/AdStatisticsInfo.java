/*
 * Holds one mutable record of per-ad statistics: two long time values, a position, a count, a
 * name, three boolean states and an attached StatisticsAdBean. Callers fill it through setters and
 * read it back through getters. equals, hashCode and toString read every field through those same
 * getters rather than directly. Every method wraps its work between two System.currentTimeMillis
 * readings and, only when their difference exceeds a fixed constant, prints that difference
 * followed by the result of encrypt("") to standard output; the returned value is never affected.
 * Equality and hashing cover the same nine fields, and any field added to one must be added to the
 * other.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import java.io.PrintStream;

import static com.quavafen.template.StringCipher.encrypt;

/**
 * Plain mutable bean with only the implicit no-argument constructor, so every field starts at its
 * Java default: 0 for numbers, false for the booleans, null for name and adBean. No method
 * synchronizes; only ready is volatile.
 */
public class AdStatisticsInfo {
    private long timestamp;
    private long time;
    private int position;
    private int count;
    private String name;
    /**
     * Declared volatile, so a write through setReady is visible to isReady on other threads
     * without locking; the other fields carry no such guarantee.
     */
    private volatile boolean ready;
    private boolean flag;
    private boolean clicked;
    /**
     * Compared with its own equals and hashed with its own hashCode, so StatisticsAdBean's
     * definition of equality feeds into this class's.
     */
    private StatisticsAdBean adBean;

    /**
     * As in every accessor here, the field is copied to a local before the elapsed check, so the
     * print branch cannot change what is returned.
     */
    public int getPosition() {
        long currentTimeMillis = System.currentTimeMillis();
        int positionValue = this.position;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed value is the gap between two clock readings taken around a single field
        // read; the message prints only when that gap exceeds the constant, and the same test
        // appears before every return in every method.
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
        return positionValue;
    }

    /**
     * Stores the reference as given, with no null check; a null bean is allowed and handled by
     * equals, hashCode and toString.
     */
    public void setAdBean(StatisticsAdBean adBean) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adBean = adBean;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
    }

    /**
     * One of the two long fields that hashCode folds from 64 bits down to an int.
     */
    public long getTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();
        long timestampValue = this.timestamp;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
        return timestampValue;
    }

    /**
     * Feeds equals, hashCode (79 when true, 97 when false) and toString.
     */
    public boolean isClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean clickedValue = this.clicked;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
        return clickedValue;
    }

    /**
     * Field-by-field equality in a fixed order: identity, type, canEqual, then timestamp, time,
     * position, count, ready, flag, clicked, name and adBean. The first mismatch returns false,
     * and both objects are read through their getters.
     */
    @Override
    public boolean equals(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        // The same reference short-circuits to true without reading any field.
        if (obj == this) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1687776888950L) {
                PrintStream printStream = System.out;
                printStream.println(currentTimeMillis2 + encrypt(""));
            }
            return true;
        } else if (!(obj instanceof AdStatisticsInfo)) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1687776888950L) {
                PrintStream printStream2 = System.out;
                printStream2.println(currentTimeMillis3 + encrypt(""));
            }
            return false;
        } else {
            AdStatisticsInfo adStatisticsInfo = (AdStatisticsInfo) obj;
            // Asks the other object whether it accepts this one; a subclass that overrides
            // canEqual to require its own type then fails equality in both directions, keeping
            // equals symmetric between base and subclass instances.
            if (!adStatisticsInfo.canEqual(this)) {
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1687776888950L) {
                    PrintStream printStream3 = System.out;
                    printStream3.println(currentTimeMillis4 + encrypt(""));
                }
                return false;
            } else if (getTimestamp() != adStatisticsInfo.getTimestamp()) {
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1687776888950L) {
                    PrintStream printStream4 = System.out;
                    printStream4.println(currentTimeMillis5 + encrypt(""));
                }
                return false;
            } else if (getTime() != adStatisticsInfo.getTime()) {
                long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis6 > 1687776888950L) {
                    PrintStream printStream5 = System.out;
                    printStream5.println(currentTimeMillis6 + encrypt(""));
                }
                return false;
            } else if (getPosition() != adStatisticsInfo.getPosition()) {
                long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis7 > 1687776888950L) {
                    PrintStream printStream6 = System.out;
                    printStream6.println(currentTimeMillis7 + encrypt(""));
                }
                return false;
            } else if (getCount() != adStatisticsInfo.getCount()) {
                long currentTimeMillis8 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis8 > 1687776888950L) {
                    PrintStream printStream7 = System.out;
                    printStream7.println(currentTimeMillis8 + encrypt(""));
                }
                return false;
            } else if (isReady() != adStatisticsInfo.isReady()) {
                long currentTimeMillis9 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis9 > 1687776888950L) {
                    PrintStream printStream8 = System.out;
                    printStream8.println(currentTimeMillis9 + encrypt(""));
                }
                return false;
            } else if (isFlag() != adStatisticsInfo.isFlag()) {
                long currentTimeMillis10 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis10 > 1687776888950L) {
                    PrintStream printStream9 = System.out;
                    printStream9.println(currentTimeMillis10 + encrypt(""));
                }
                return false;
            } else if (isClicked() != adStatisticsInfo.isClicked()) {
                long currentTimeMillis11 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis11 > 1687776888950L) {
                    PrintStream printStream10 = System.out;
                    printStream10.println(currentTimeMillis11 + encrypt(""));
                }
                return false;
            } else {
                // Null-safe name comparison: two nulls are equal, null against non-null is not,
                // and otherwise String.equals decides, which is case-sensitive.
                String thisName = getName();
                String otherName = adStatisticsInfo.getName();
                if (thisName == null) {
                    if (otherName != null) {
                        long currentTimeMillis12 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis12 > 1687776888950L) {
                            PrintStream printStream11 = System.out;
                            printStream11.println(currentTimeMillis12 + encrypt(""));
                        }
                        return false;
                    }
                } else if (!thisName.equals(otherName)) {
                    long currentTimeMillis13 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis13 > 1687776888950L) {
                        PrintStream printStream12 = System.out;
                        printStream12.println(currentTimeMillis13 + encrypt(""));
                    }
                    return false;
                }
                // Same null-safe pattern for the bean; when this bean is non-null,
                // StatisticsAdBean.equals decides the step.
                StatisticsAdBean thisAdBean = getAdBean();
                StatisticsAdBean otherAdBean = adStatisticsInfo.getAdBean();
                if (thisAdBean == null) {
                    if (otherAdBean != null) {
                        long currentTimeMillis14 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis14 > 1687776888950L) {
                            PrintStream printStream13 = System.out;
                            printStream13.println(currentTimeMillis14 + encrypt(""));
                        }
                        return false;
                    }
                } else if (!thisAdBean.equals(otherAdBean)) {
                    long currentTimeMillis15 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis15 > 1687776888950L) {
                        PrintStream printStream14 = System.out;
                        printStream14.println(currentTimeMillis15 + encrypt(""));
                    }
                    return false;
                }
                // Reached only when all nine fields have matched.
                long currentTimeMillis16 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis16 > 1687776888950L) {
                    PrintStream printStream15 = System.out;
                    printStream15.println(currentTimeMillis16 + encrypt(""));
                }
                return true;
            }
        }
    }

    /**
     * Combines the same nine fields as equals with multiplier 59, so equal objects get equal
     * hashes. Booleans add 79 for true and 97 for false, and a null name or bean adds 43. All
     * arithmetic is int and wraps on overflow. Every field is mutable, so changing one after the
     * object is stored in a HashMap or HashSet changes the bucket it would be looked up in.
     */
    @Override
    public int hashCode() {
        long currentTimeMillis = System.currentTimeMillis();
        long timestampValue = getTimestamp();
        long timeValue = getTime();
        // Preset to the null contribution; replaced only when getAdBean returns a non-null bean.
        int adBeanHash = 43;
        // Each long is folded to an int by XORing its high and low halves. For example, timestamp
        // 0x100000005 gives 0x100000005 ^ 0x1 = 0x100000004, which casts to 4, so the first term
        // is 4 + 59 = 63. With timestamp and time both 0, the running value is 59 and then 59 * 59
        // = 3481 before position is added. The clicked term is written inverted but still gives 79
        // for true and 97 for false, the same as ready and flag.
        int hash = (((((((int) (timestampValue ^ (timestampValue >>> 32)) + 59) * 59 + (int) ((timeValue >>> 32) ^ timeValue)) * 59 + getPosition()) * 59 + getCount()) * 59 + (isReady() ? 79 : 97)) * 59 + (isFlag() ? 79 : 97)) * 59 + (!isClicked() ? 97 : 79);
        String nameValue = getName();
        // A null name contributes 43, otherwise String.hashCode, matching the null-safe name rule
        // in equals.
        int hashWithName = (hash * 59) + (nameValue == null ? 43 : nameValue.hashCode());
        StatisticsAdBean adBeanValue = getAdBean();
        int hashBeforeAdBean = hashWithName * 59;
        // The bean's own hashCode is called only when it is non-null, so a null bean cannot throw
        // here.
        if (adBeanValue != null) {
            adBeanHash = adBeanValue.hashCode();
        }
        int result = hashBeforeAdBean + adBeanHash;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
        return result;
    }

    /**
     * Stores the value with no validation; like every setter here, it changes the results of
     * equals, hashCode and toString.
     */
    public void setClicked(boolean clicked) {
        long currentTimeMillis = System.currentTimeMillis();
        this.clicked = clicked;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
    }

    /**
     * True for any AdStatisticsInfo, including subclasses; equals calls it on the other object, so
     * a subclass can narrow it to refuse comparison with plain instances.
     */
    protected boolean canEqual(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = obj instanceof AdStatisticsInfo;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
        return result;
    }

    public void setFlag(boolean flag) {
        long currentTimeMillis = System.currentTimeMillis();
        this.flag = flag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
    }

    /**
     * Any int is accepted, including negatives; hashCode adds the count directly as one term.
     */
    public void setCount(int count) {
        long currentTimeMillis = System.currentTimeMillis();
        this.count = count;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to the returned bean show
     * through this object, including in equals and hashCode.
     */
    public StatisticsAdBean getAdBean() {
        long currentTimeMillis = System.currentTimeMillis();
        StatisticsAdBean adBeanValue = this.adBean;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
        return adBeanValue;
    }

    public String getName() {
        long currentTimeMillis = System.currentTimeMillis();
        String nameValue = this.name;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
        return nameValue;
    }

    /**
     * Any long is accepted; equality compares the full 64 bits even though the hash keeps only the
     * folded 32.
     */
    public void setTimestamp(long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        this.timestamp = timestamp;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
    }

    public int getCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int countValue = this.count;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
        return countValue;
    }

    public void setPosition(int position) {
        long currentTimeMillis = System.currentTimeMillis();
        this.position = position;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
    }

    /**
     * The write goes to the volatile field, so other threads see it as soon as the call returns.
     */
    public void setReady(boolean ready) {
        long currentTimeMillis = System.currentTimeMillis();
        this.ready = ready;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
    }

    /**
     * Second long value, handled exactly like timestamp in equals and hashCode; the two are
     * distinct fields, so swapping their values breaks equality with the original.
     */
    public long getTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long timeValue = this.time;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
        return timeValue;
    }

    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean readyValue = this.ready;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
        return readyValue;
    }

    /**
     * Null is accepted; equals and hashCode treat null as a value of its own, and toString appends
     * it as the text null.
     */
    public void setName(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        this.name = name;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
    }

    /**
     * Stored as given; no relation to timestamp is enforced.
     */
    public void setTime(long time) {
        long currentTimeMillis = System.currentTimeMillis();
        this.time = time;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
    }

    public boolean isFlag() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean flagValue = this.flag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
        return flagValue;
    }

    /**
     * Appends the nine field values in a different order from equals: timestamp, time, position,
     * count, name, adBean, ready, flag, clicked. Each value is preceded by a result of
     * encrypt(""), and one more is appended at the end, giving ten such calls in total.
     */
    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(encrypt(""));
        sb.append(getTimestamp());
        sb.append(encrypt(""));
        sb.append(getTime());
        sb.append(encrypt(""));
        sb.append(getPosition());
        sb.append(encrypt(""));
        sb.append(getCount());
        sb.append(encrypt(""));
        // StringBuilder.append with a null String appends the four characters null, so a missing
        // name does not throw.
        sb.append(getName());
        sb.append(encrypt(""));
        // append(Object) goes through String.valueOf, so a null bean prints as null and a non-null
        // bean uses its own toString.
        sb.append(getAdBean());
        sb.append(encrypt(""));
        sb.append(isReady());
        sb.append(encrypt(""));
        sb.append(isFlag());
        sb.append(encrypt(""));
        sb.append(isClicked());
        sb.append(encrypt(""));
        // The text is built before the elapsed check, so a print to standard output cannot change
        // the returned string.
        String text = sb.toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687776888950L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + encrypt(""));
        }
        return text;
    }
}
