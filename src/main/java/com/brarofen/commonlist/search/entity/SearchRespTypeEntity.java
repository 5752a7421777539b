package com.brarofen.commonlist.search.entity;

import java.io.Serializable;

/**
 * Answer of the search recommendations by type (read by no caller yet).
 */
public class SearchRespTypeEntity implements Serializable {
}
