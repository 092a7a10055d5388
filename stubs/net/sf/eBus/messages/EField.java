/*
 * Stand-in for eBus's net.sf.eBus.messages.EField, which no package registry here serves.
 * Only the members this library calls are written, from their callers.
 */
package net.sf.eBus.messages;

import java.io.Serializable;
import java.util.List;

import net.sf.eBus.util.Validator;

/**
 * Base class of an immutable message field, built by a validating {@link Builder}.
 */
public abstract class EField
    implements Serializable
{
    private static final long   serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param builder the builder whose settings were validated.
     */
    protected EField(final Builder<?> builder)
    {
    }

    /**
     * Builds an {@code EField} once its settings pass {@link #validate(Validator)}.
     *
     * @param <T> the built class.
     */
    public abstract static class Builder<T extends EField>
    {
        private final Class<T>  mTargetClass;

        /**
         * Constructor.
         *
         * @param targetClass the class this builder builds.
         */
        protected Builder(final Class<T> targetClass)
        {
            mTargetClass = targetClass;
        }

        /**
         * Adds this builder's problems to {@code problems}. Subclasses chain
         * {@code super.validate(problems)} and add their own checks.
         *
         * @param problems collects the problems found.
         * @return {@code problems}.
         */
        protected Validator validate(final Validator problems)
        {
            return problems;
        }

        /**
         * Creates the field from this builder's validated settings.
         *
         * @return the new field.
         */
        protected abstract T buildImpl();

        /**
         * Validates this builder's settings and builds the field.
         *
         * @return the new field.
         * @throws IllegalStateException
         * when any setting is missing or wrong; the message names the target class and every
         * problem.
         */
        public T build()
        {
            final List<String>  problems = validate(new Validator()).problems();

            if (!problems.isEmpty())
            {
                throw new IllegalStateException(
                    "cannot build " + mTargetClass.getName() + ": " + String.join("; ", problems));
            }

            return buildImpl();
        }
    }
}
