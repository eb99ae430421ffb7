package app.socket
