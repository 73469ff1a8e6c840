package com.github.catvod.crawler;

/** The spider of a site that has none (unknown api, runtime missing): every call answers "". */
public class SpiderNull extends Spider {
}
