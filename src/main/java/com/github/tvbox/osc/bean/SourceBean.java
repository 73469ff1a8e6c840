/*
 * Mutable description of one site entry: identity and endpoint strings, integer flags exposed as
 * booleans, and collections whose setters keep them non-null. The three capability flags start at
 * 1, so a site counts as searchable, quick-searchable and filterable unless a setter is given 0.
 */
package com.github.tvbox.osc.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One site of the config's "sites" list. */
public class SourceBean {
    private String key;
    private String name;
    private String api;
    private int type;
    private int searchable = 1;
    private int quickSearch = 1;
    private int filterable = 1;
    private String playerUrl;
    private String ext;
    private String jar;
    /**
     * Starts at -1 rather than 0, so a value that was never set stays distinguishable from an
     * explicit 0.
     */
    private int playerType = -1;
    private List<String> categories = new ArrayList<>();
    private Map<String, String> header = new LinkedHashMap<>();
    private String contentType;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getApi() { return api; }
    public void setApi(String api) { this.api = api; }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    /**
     * Any non-zero integer, negatives included, counts as enabled: setSearchable(2) reads as true
     * and only setSearchable(0) reads as false.
     */
    public boolean isSearchable() { return searchable != 0; }
    public void setSearchable(int searchable) { this.searchable = searchable; }

    public boolean isQuickSearch() { return quickSearch != 0; }
    public void setQuickSearch(int quickSearch) { this.quickSearch = quickSearch; }

    public boolean isFilterable() { return filterable != 0; }
    public void setFilterable(int filterable) { this.filterable = filterable; }

    public String getPlayerUrl() { return playerUrl; }
    public void setPlayerUrl(String playerUrl) { this.playerUrl = playerUrl; }

    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }

    public String getJar() { return jar; }
    public void setJar(String jar) { this.jar = jar; }

    public int getPlayerType() { return playerType; }
    public void setPlayerType(int playerType) { this.playerType = playerType; }

    public List<String> getCategories() { return categories; }
    /**
     * A null argument is replaced by a fresh empty list, so getCategories never returns null; a
     * non-null list is stored as given, not copied.
     */
    public void setCategories(List<String> categories) { this.categories = categories == null ? new ArrayList<>() : categories; }

    /** Request headers for the site's play URLs; never null. */
    public Map<String, String> getHeader() { return header; }
    /**
     * Same null rule as categories: null becomes a new empty LinkedHashMap, which keeps headers in
     * insertion order.
     */
    public void setHeader(Map<String, String> header) { this.header = header == null ? new LinkedHashMap<>() : header; }

    /** The kind of content the site serves ("comic", "novel"; empty for video). */
    public String getContentType() { return contentType; }
    /**
     * Unlike the collections, no default is applied here, so the field stays null until it is set.
     */
    public void setContentType(String contentType) { this.contentType = contentType; }
}
