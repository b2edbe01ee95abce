package com.mellaza.gen5;

/**
 * Empty marker type that declares no members.
 */
public final class App_ComponentTreeDeps {
}
