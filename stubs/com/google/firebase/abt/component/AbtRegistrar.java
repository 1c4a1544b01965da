package com.google.firebase.abt.component;

import app.components.ComponentContainer;

/** Stand-in for Firebase A/B Testing's registrar (not served): a is its component factory. */
public final class AbtRegistrar {
	/** The A/B testing component: the experiments of each origin, made from the container. */
	public static final class AbtComponent {
		public final ComponentContainer container;

		public AbtComponent(ComponentContainer container) {
			this.container = container;
		}
	}

	private AbtRegistrar() {
	}

	public static Object a(ComponentContainer container) {
		return new AbtComponent(container);
	}
}
