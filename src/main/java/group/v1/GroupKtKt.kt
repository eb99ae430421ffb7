package group.v1
