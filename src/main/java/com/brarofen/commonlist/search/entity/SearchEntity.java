package com.brarofen.commonlist.search.entity;

import java.io.Serializable;

/**
 * One search label (read by no caller yet).
 */
public class SearchEntity implements Serializable {
}
