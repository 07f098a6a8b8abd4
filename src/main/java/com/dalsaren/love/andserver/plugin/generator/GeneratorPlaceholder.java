/*
 * Declares an empty final class with no state or behavior; it cannot be subclassed.
 */
package com.dalsaren.love.andserver.plugin.generator;

public final class GeneratorPlaceholder {}
