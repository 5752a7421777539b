package com.brarofen.commonlist.search.entity;

/**
 * The interest group a post in the search results belongs to (no row reads its fields).
 */
public class InterestGroupsBean {
}
