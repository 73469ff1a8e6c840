/*
 * Screen-width classes that WindowSize.classify picks from a dp width.
 */
package com.github.tvbox.osc.ui

/**
 * Narrowest first: under 600 dp, under 840 dp, then wider.
 */
enum class WindowWidthClass { Compact, Medium, Expanded }
