package com.OBRERIO.traderonline.realmconfig.search.handle

/**
 * The realm's search-screen configuration (no realm-specific member is used yet).
 */
interface ISearchHandle
