package app.list;

import app.source.IndexedSink;
import app.source.IndexedSource;

import java.util.Collection;
import java.util.List;

// L1: Interface for indexed lists
public interface IndexedList extends List, Collection, IndexedSource, IndexedSink {}
