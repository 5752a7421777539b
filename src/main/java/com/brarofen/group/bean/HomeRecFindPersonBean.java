package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getPeopleSearch. No caller reads its fields.
 */
public class HomeRecFindPersonBean {
}
