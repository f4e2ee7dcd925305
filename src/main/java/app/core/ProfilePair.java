/*
 * Holds one CalendarDecorator and one DecoratorView in final fields set at construction.
 */
package app.core;

public class ProfilePair {
    public final CalendarDecorator first;
    public final DecoratorView second;

    public ProfilePair(CalendarDecorator calendarDecorator, DecoratorView decoratorView) {
        this.first = calendarDecorator;
        this.second = decoratorView;
    }
}
