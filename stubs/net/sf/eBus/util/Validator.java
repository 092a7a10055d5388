/*
 * Stand-in for eBus's net.sf.eBus.util.Validator, which no package registry here serves.
 * Only the members this library calls are written, from their callers.
 */
package net.sf.eBus.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiPredicate;

/**
 * Collects the problems a builder finds in its settings. Each check adds a problem when it fails
 * and returns this validator, so checks may be chained.
 */
public final class Validator
{
    private final List<String>  mProblems = new ArrayList<>();

    /**
     * Adds a problem when {@code value} is {@code null}.
     *
     * @param value the checked value.
     * @param name the value's field name.
     * @return this validator.
     */
    public Validator requireNotNull(final Object value, final String name)
    {
        if (value == null)
        {
            mProblems.add(name + " not set");
        }

        return this;
    }

    /**
     * Adds {@code message} as a problem when {@code condition} does not hold for the two values.
     *
     * @param <V1> the first value's type.
     * @param <V2> the second value's type.
     * @param condition the check applied to both values.
     * @param v1 the first value.
     * @param v2 the second value.
     * @param name1 the first value's field name.
     * @param name2 the second value's field name.
     * @param message the problem's text.
     * @return this validator.
     */
    public <V1, V2> Validator requireTrue(final BiPredicate<V1, V2> condition,
                                          final V1 v1,
                                          final V2 v2,
                                          final String name1,
                                          final String name2,
                                          final String message)
    {
        if (!condition.test(v1, v2))
        {
            mProblems.add(name1 + ", " + name2 + ": " + message);
        }

        return this;
    }

    /**
     * Returns the problems found so far, in the order found.
     *
     * @return the problems, unmodifiable; empty when there are none.
     */
    public List<String> problems()
    {
        return Collections.unmodifiableList(mProblems);
    }
}
