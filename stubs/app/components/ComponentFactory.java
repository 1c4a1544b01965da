package app.components;

/** Stand-in for firebase-components' ComponentFactory: makes a component from the container. */
public interface ComponentFactory {
	Object create(ComponentContainer container);
}
