package com.belromex.stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's catalogue, written for this project: categories, authors and books with
 * their chapters, read once from catalog.json beside this class. {@code cover} and {@code avatar}
 * are image names for {@link StubServer#imageUrl}. A chapter's id is its book's id times 100 plus
 * its index (from 1).
 */
public final class Catalog {
    /** sex 1 boys, 2 girls; parentId 0 = top level. */
    public static final class Category {
        public int id, parentId, sex;
        public String name, shortName;
    }

    public static final class Author {
        public int id;
        public String name, avatar, intro;
    }

    public static final class Book {
        public int id, authorId, categoryId, sex, hot, score;
        public boolean finished;
        public String name, cover, intro;
        public List<String> tags;
        public List<Chapter> chapters;
        /** Epoch seconds of the last chapter's update. */
        public long updatedAt;
    }

    /** Paragraphs of {@code content} are separated by "\n"; a vip chapter costs {@code price} coins. */
    public static final class Chapter {
        public int id, bookId, index, price;
        public boolean vip;
        public String title, content;
    }

    public final List<Category> categories;
    public final List<Author> authors;
    public final List<Book> books;
    private final Map<Integer, Category> categoryById = new HashMap<>();
    private final Map<Integer, Author> authorById = new HashMap<>();
    private final Map<Integer, Book> bookById = new HashMap<>();
    private final Map<Integer, Chapter> chapterById = new HashMap<>();

    private static final class Data {
        List<Category> categories;
        List<Author> authors;
        List<Book> books;
    }

    private Catalog(Data d) {
        categories = Collections.unmodifiableList(d.categories);
        authors = Collections.unmodifiableList(d.authors);
        books = Collections.unmodifiableList(d.books);
        for (Category c : categories) categoryById.put(c.id, c);
        for (Author a : authors) authorById.put(a.id, a);
        for (Book b : books) {
            bookById.put(b.id, b);
            for (int i = 0; i < b.chapters.size(); i++) {
                Chapter c = b.chapters.get(i);
                c.bookId = b.id;
                c.index = i + 1;
                c.id = b.id * 100 + c.index;
                chapterById.put(c.id, c);
            }
        }
    }

    static Catalog load() {
        try (InputStream in = Catalog.class.getResourceAsStream("catalog.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Catalog(new Gson().fromJson(reader, Data.class));
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("catalog.json is not on the classpath beside Catalog", e);
        }
    }

    public Book book(int id) {
        return bookById.get(id);
    }

    public Chapter chapter(int id) {
        return chapterById.get(id);
    }

    public Author author(int id) {
        return authorById.get(id);
    }

    public Category category(int id) {
        return categoryById.get(id);
    }

    /** Total characters of the book's chapters. */
    public int words(Book b) {
        int n = 0;
        for (Chapter c : b.chapters) n += c.content.replace("\n", "").length();
        return n;
    }
}
