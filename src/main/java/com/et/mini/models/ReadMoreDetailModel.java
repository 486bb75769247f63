/*
 * Parses a single-story detail response with Gson through three nested levels. The top-level
 * "NewsML" object wraps a second "NewsML" object, which holds the "NewsItem" list. Reaching the
 * stories takes getNewsMLRoot, getNewsML and getNewsItem in turn, and any level can be null if its
 * key is missing. Each story gives an integer id, a headline, the story text, a photo and a
 * dateline.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ReadMoreDetailModel extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @com.google.gson.annotations.SerializedName("NewsML")
    private NewsMLRoot NewsMLRoot;

    public ReadMoreDetailModel() {
    }

    public NewsMLRoot getNewsMLRoot() {
        return NewsMLRoot;
    }

    public class NewsMLRoot extends BusinessObject {

      private static final long serialVersionUID = 1L;

      /**
       * Uses the same key as the outer level, so the JSON nests an object named NewsML inside
       * another.
       */
      @com.google.gson.annotations.SerializedName("NewsML")
      private NewsML NewsML;

      public NewsML getNewsML() {
        return NewsML;
      }

      public NewsMLRoot() {
          super();
      }

      public class NewsML extends BusinessObject {

        private static final long serialVersionUID = 1L;

        @com.google.gson.annotations.SerializedName("NewsItem")
        private ArrayList<NewsItem> NewsItem;

        public ArrayList<NewsItem> getNewsItem() {
          return NewsItem;
        }

        public NewsML() {
          super();
        }

        public class NewsItem extends BusinessObject {
            private static final long serialVersionUID = 1L;

            /**
             * Parsed as an int, so a missing key leaves 0, and a value that is not an integer
             * makes Gson fail on the whole response.
             */
            @com.google.gson.annotations.SerializedName("NewsItemId")
            private int NewsItemId;

            @com.google.gson.annotations.SerializedName("HeadLine")
            private String HeadLine;

            @com.google.gson.annotations.SerializedName("Story")
            private String Story;

            @com.google.gson.annotations.SerializedName("Photo")
            private String Photo;

            @com.google.gson.annotations.SerializedName("DateLine")
            private String DateLine;

            public String getDateLine() {
                return DateLine;
            }

            public String getHeadLine() {
                return HeadLine;
            }

            public int getNewsItemId() {
                return NewsItemId;
            }

            public String getPhoto() {
                return Photo;
            }

            public String getStory() {
                return Story;
            }

            public NewsItem() {
                super();
            }

        }

      }

    }

}
