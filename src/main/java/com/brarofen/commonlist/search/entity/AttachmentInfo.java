package com.brarofen.commonlist.search.entity;

import com.brarofen.group.bean.Attachment;

/**
 * A file attached to a post in the search results: the same fields as the group module's post
 * attachment (type 1 picture, 2 video, 3 voice; addresses, size, duration).
 */
public class AttachmentInfo extends Attachment {
}
