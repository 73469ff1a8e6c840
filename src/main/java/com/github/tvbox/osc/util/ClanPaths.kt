package com.github.tvbox.osc.util

/**
 * A path under the shared storage root as a clan://localhost/ URL (the form ApiConfig reads back
 * under that root); null when the path is not under it.
 */
fun toClanApi(path: String, basePath: String): String? {
    val root = basePath.trimEnd('/')
    if (!path.startsWith("$root/")) return null
    return "clan://localhost/" + path.substring(root.length + 1)
}

/**
 * A SAF tree document id ("primary:Download/tv", "raw:/storage/…", "1234-ABCD:tv") as a file path;
 * basePath is the shared storage root that "primary" stands for.
 */
fun treeDocPath(docId: String, basePath: String): String? {
    val colon = docId.indexOf(':')
    if (colon < 0) return null
    val volume = docId.substring(0, colon)
    val rel = docId.substring(colon + 1).trim('/')
    if (volume == "raw") return docId.substring(colon + 1)
    val root = if (volume == "primary") basePath.trimEnd('/') else "/storage/$volume"
    return if (rel.isEmpty()) root else "$root/$rel"
}

/** The part of path below root ("a/b.txt" for root "/x" and path "/x/a/b.txt"); null when it is not below it. */
fun relativeUnder(root: String, path: String): String? {
    val r = root.trimEnd('/')
    return if (path.startsWith("$r/")) path.substring(r.length + 1) else null
}
