/*
 * Ranks keywords containing the query by Jaro-Winkler similarity, highest first.
 */
package com.prineno.stickers

import info.debatty.java.stringsimilarity.JaroWinkler

class StickerSearcher {
    private val engine = JaroWinkler()

    fun search(
        keywords: Iterable<String>,
        query: String
    ): List<Pair<String, Double>> =
        keywords
            .asSequence()
            .filter { it.contains(query) }
            .map {
                it to engine.similarity(it, query)
            }
            .sortedByDescending { it.second }
            .toList()
}
