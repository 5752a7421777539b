package com.brarofen.commonlist.search.entity;

import java.io.Serializable;

/**
 * Answer of a search or its recommendations (read by no caller yet).
 */
public class SearchRecRespEntity implements Serializable {
}
