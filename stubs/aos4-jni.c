/* Stand-in for the game's native engine library, not rebuilt here: empty, so that it loads. */
