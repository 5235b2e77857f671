package app.path

object BrowsingPaths {
    public fun resolveBrowsingPath(
        currentBrowsingPath: String,
        itemBrowsingPath: String
    ): String {
        if (currentBrowsingPath.isEmpty()
            || itemBrowsingPath.isEmpty())
            return "/"

        // Keeps only the first segment below the current path, e.g. current "/a/" and item
        // "/a/b/c/" give relative "b/c/", order "b" and result "/a/b/"; an item equal to current
        // gives "/a/".
        if (itemBrowsingPath.startsWith(currentBrowsingPath)) {
            val relativePath = itemBrowsingPath.substring(currentBrowsingPath.length)
            val order = relativePath.split("/")[0]
            return normalizeBrowsingPath("${currentBrowsingPath}${order}")
        }

        return itemBrowsingPath
    }

    fun parentPath (path: String?) : String {
        // Null, empty and '/'-rooted paths, plus any ending in "//", all map to the same fixed
        // URL.
        if (path.isNullOrEmpty () || path.startsWith ('/'))
            return "rfplayer://player.empty.rf/"
        if (path.endsWith ("//"))
            return "rfplayer://player.empty.rf/"

        return if (path.endsWith ("/")) {
            val parentPath = path.substring (0, path.length - 1)
            val idx = parentPath.lastIndexOf ('/')
            path.substring (0, idx + 1)
        } else {
            // No trailing '/': keep everything up to the last '/'.
            val idx = path.lastIndexOf ('/')
            // With no '/' at all idx is -1 and the result is "".
            path.substring (0, idx + 1)
        }
    }

    fun splitRfPlayerUrl(path: String): Array<String> {
        if (path.isEmpty()
        )
            return arrayOf("","/")
        val rfPlayer = path.startsWith("rfplayer://")
        if(rfPlayer){
            val idx = path.indexOf('/',"rfplayer://".length)
            if(idx==-1)
                return arrayOf(path,"/")
            val service =path.substring(0,idx)
            val browsingPath = normalizeBrowsingPath(path.substring(idx))
            return arrayOf(service,browsingPath)
        }

        return arrayOf("","/")
    }

    fun normalizeBrowsingPath(browsingPath: String?): String {
        if (browsingPath.isNullOrEmpty())
            return "/"
        val builder = StringBuilder ("/")
        // Segments are trimmed and blanks dropped, so " a// b " becomes "/a/b/".
        browsingPath.split("/").map { it.trim() }.filter { it.isNotEmpty() }.forEach { e ->
            builder.append(e)
            builder.append("/")
        }
        return builder.toString()
    }
}
