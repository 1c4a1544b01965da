package com.google.protobuf;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for protobuf's Internal.ProtobufList under its obfuscated name: a list of a message's repeated field. */
public final class n0_2 extends ArrayList {
	public n0_2(Collection items) {
		super(items);
	}
}
