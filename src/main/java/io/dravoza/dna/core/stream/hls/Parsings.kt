package io.dravoza.dna.core.stream.hls

/**
 * Live is only the negation of VOD, so text shorter than 15 characters, or text whose last line is
 * not the end-list tag, counts as live.
 */
internal fun isLiveManifest(manifest: String): Boolean {
    return !isVodManifest(manifest)
}

internal fun isVodManifest(manifest: String): Boolean {
    // Shorter text cannot hold the 14-character tag plus a line break, so it is reported as not
    // VOD.
    if (manifest.length < 15) return false

    // The tag is 14 characters long, so with a trailing "\n" it starts at length-15. For example,
    // in "...#EXT-X-ENDLIST\n" of length 100 it starts at 85; after "\r\n" it starts at 84; with
    // no final break it starts at 86. Only the last line is examined, so trailing blank lines or
    // spaces make the result false.
    var index = manifest.length - 15 // index is where we set the word cursor in manifest
    if (manifest[manifest.length - 1] == '\n') {
        index = if (manifest[manifest.length - 2] == '\r') { // handles windows return
            index - 1
        } else {
            index
        }
    } else { // if last line break is missing
        index += 1
    }

    return manifest[index] == '#'
            && manifest[index + 1] == 'E'
            && manifest[index + 2] == 'X'
            && manifest[index + 3] == 'T'
            && manifest[index + 4] == '-'
            && manifest[index + 5] == 'X'
            && manifest[index + 6] == '-'
            && manifest[index + 7] == 'E'
            && manifest[index + 8] == 'N'
            && manifest[index + 9] == 'D'
            && manifest[index + 10] == 'L'
            && manifest[index + 11] == 'I'
            && manifest[index + 12] == 'S'
            && manifest[index + 13] == 'T'
}

internal fun httpOrHttps(s: String, startIndex: Int): Boolean {

    if (startIndex + 8 > s.length) return false

    return s[startIndex] == 'h'
            && s[startIndex + 1] == 't'
            && s[startIndex + 2] == 't'
            && s[startIndex + 3] == 'p'
            && (
            ((s[startIndex + 4] == 's')
                    && s[startIndex + 5] == ':'
                    && s[startIndex + 6] == '/'
                    && s[startIndex + 7] == '/') ||
                    ((s[startIndex + 4] == ':')
                            && s[startIndex + 5] == '/'
                            && s[startIndex + 6] == '/'))
}

/**
 * Only the 7-character "#EXTINF" prefix is compared; whatever follows on the line is not checked.
 */
internal fun isSegmentTagAtPosition(manifest: String, startIndex: Int): Boolean {
    if (startIndex + 7 > manifest.length) return false

    return manifest[startIndex] == '#'
            && manifest[startIndex + 1] == 'E'
            && manifest[startIndex + 2] == 'X'
            && manifest[startIndex + 3] == 'T'
            && manifest[startIndex + 4] == 'I'
            && manifest[startIndex + 5] == 'N'
            && manifest[startIndex + 6] == 'F'
}


/**
 * Matches the 13-character "#EXT-X-START:" including its colon, so other "#EXT-X-START" spellings
 * do not match.
 */
internal fun isLatencyTagAtPosition(manifest: String, startIndex: Int): Boolean {
    if (startIndex + 13 > manifest.length) return false

    return (manifest[startIndex] == '#'
            && manifest[startIndex + 1] == 'E'
            && manifest[startIndex + 2] == 'X'
            && manifest[startIndex + 3] == 'T'
            && manifest[startIndex + 4] == '-'
            && manifest[startIndex + 5] == 'X'
            && manifest[startIndex + 6] == '-'
            && manifest[startIndex + 7] == 'S'
            && manifest[startIndex + 8] == 'T'
            && manifest[startIndex + 9] == 'A'
            && manifest[startIndex + 10] == 'R'
            && manifest[startIndex + 11] == 'T'
            && manifest[startIndex + 12] == ':')
}
