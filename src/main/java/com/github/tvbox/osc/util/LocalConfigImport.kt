package com.github.tvbox.osc.util

import java.io.File

/** Result of a local-config import. */
internal class LocalConfigImport(
    val api: String,
    val dir: File?,
    val missingRefs: List<String>,
    val directPath: String?,
    val name: String,
)
