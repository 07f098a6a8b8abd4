/*
 * Declares a final class with no members, so it carries no behaviour and cannot be subclassed.
 */
package com.dalsaren.love.az.andserver.plugin.generator;

public final class AndServerGenerator {
}
