package app.list;

import app.source.ValueSource;

import java.util.Collection;
import java.util.List;

// L1: List interface that is also a ValueSource
public interface ListView extends List, Collection, ValueSource {}
