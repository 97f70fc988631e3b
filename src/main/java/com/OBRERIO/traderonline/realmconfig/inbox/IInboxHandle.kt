package com.OBRERIO.traderonline.realmconfig.inbox

/**
 * The realm's message-inbox configuration (no realm-specific member is used yet; the inbox itself is
 * gated by FeatureKey.FEATURE_MESSAGE_INBOX).
 */
interface IInboxHandle
