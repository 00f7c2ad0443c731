/*
 * Holds two string keys that name event bus message types.
 */
package com.ay.shakemountain.model.bean;

/**
    eventbus的所有类型封装
 */
public class EventBean {
    public String EVENT_MESSAGE = "event_message";
    public String EVENT_VIDEO_LIST = "event_video_list";
}
