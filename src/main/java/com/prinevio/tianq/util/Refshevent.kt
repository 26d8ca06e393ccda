package com.prinevio.tianq.util

/** Posted on EventBus when a diary is saved, so the map reloads its diary markers. */
class Refshevent
